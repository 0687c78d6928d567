/*
 * Binds a layout whose root FrameLayout holds an included semi-transparent background and a card
 * with two buttons. The public constructor lets ViewDataBinding.mapBindings collect the views into
 * six slots, and the private constructor passes them on, then calls invalidateAll. No expressions
 * are bound. executeBindings only clears the dirty flags and runs the included background, while
 * onFieldChange and hasPendingBindings make that child's state count toward this binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ui.BR;
import res.LayoutIds;
import res.ViewIds;

public class ButtonsCardBindingImpl extends ButtonPairBinding {
    /**
     * Slot 0, the root, contains one include, which is stored in slot 1. Six is the number of
     * slots mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 5, which the private constructor casts to FrameLayout,
     * MaterialCardView and the two AppCompatButtons.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a change in the background binding and bit 2 a full invalidation. -1 sets every
     * bit, so hasPendingBindings is true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"leave_semi_transparent_background"}, new int[]{1}, new int[]{LayoutIds.leave_semi_transparent_background});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.buttons_container_layout, 2);
        sparseIntArray.put(ViewIds.card_view, 3);
        sparseIntArray.put(ViewIds.second_button, 4);
        sparseIntArray.put(ViewIds.first_button, 5);
    }

    public ButtonsCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.semiTransparentBackground);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.semiTransparentBackground.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them, so the value becomes exactly 2 and
            // any pending bit 1 is dropped; the background itself is invalidated on the next line.
            this.mDirtyFlags = 2L;
        }
        this.semiTransparentBackground.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        // Local field 0 is the only observed field, matching the count of 1 passed to the super
        // constructor. Any other id reports no change.
        if (i10 != 0) {
            return false;
        }
        return onLeaveBackgroundChanged((SemiTransparentBackgroundBinding) obj, i11);
    }

    private ButtonsCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (AppCompatButton) objArr[5], (AppCompatButton) objArr[4], (MaterialCardView) objArr[3], (SemiTransparentBackgroundBinding) objArr[1], (FrameLayout) objArr[2]);
        // Registers the included background as a child, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.semiTransparentBackground);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(view);
        // This runs last, after the child is contained, so the child's invalidation is routed
        // through this binding.
        invalidateAll();
    }

    // Marks the included background binding as dirty when it changes as a whole.
    private boolean onLeaveBackgroundChanged(SemiTransparentBackgroundBinding semiTransparentBackgroundBinding, int i10) {
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

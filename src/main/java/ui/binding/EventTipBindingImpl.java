/*
 * Binds the event tip layout, a FrameLayout root. The only parts with binding state are an
 * included semi-transparent background and, inside a ConstraintLayout, an included top bar.
 * mapBindings fills 13 slots, which the private constructor casts and hands to EventTipBinding in
 * positional order. executeBindings binds no expressions: it clears the flags and runs both
 * included bindings. A whole-object change in either child sets a flag bit, which makes
 * hasPendingBindings turn true.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ui.BR;
import res.LayoutIds;
import res.ViewIds;

public class EventTipBindingImpl extends EventTipBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the background changed, bit 2 the top bar changed, and bit 4 a full
     * invalidation. -1 keeps every bit set until the first pass.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        // Slot 0, the root, contains the background include at slot 2. Slot 1, the
        // ConstraintLayout, contains the top bar include at slot 3.
        includedLayouts.setIncludes(0, new String[]{"leave_semi_transparent_background"}, new int[]{2}, new int[]{LayoutIds.leave_semi_transparent_background});
        includedLayouts.setIncludes(1, new String[]{"event_actions_top_bar"}, new int[]{3}, new int[]{LayoutIds.event_actions_top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 4 to 12 are views found by id. For example, tips_title lands in slot 6, which the
        // constructor passes as the tipsTitle argument.
        sparseIntArray.put(ViewIds.card_view, 4);
        sparseIntArray.put(ViewIds.buttons_container, 5);
        sparseIntArray.put(ViewIds.tips_title, 6);
        sparseIntArray.put(ViewIds.tv_tip_updated, 7);
        sparseIntArray.put(ViewIds.title_layout, 8);
        sparseIntArray.put(ViewIds.steps_text, 9);
        sparseIntArray.put(ViewIds.steps_count_text, 10);
        sparseIntArray.put(ViewIds.tv_note, 11);
        sparseIntArray.put(ViewIds.title, 12);
    }

    public EventTipBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.includeCornerBackground);
        ViewDataBinding.executeBindingsOn(this.stepsTitleLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The top bar is queried only when the background reports nothing pending.
        return this.includeCornerBackground.hasPendingBindings() || this.stepsTitleLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Set to exactly 4, not ORed, so child-change bits 1 and 2 are dropped; the children
            // are invalidated directly instead.
            this.mDirtyFlags = 4L;
        }
        this.includeCornerBackground.invalidateAll();
        this.stepsTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        if (i10 == 0) {
            return onIncludeCornerBackgroundChanged((SemiTransparentBackgroundBinding) obj, i11);
        }
        // Field ids follow the super constructor's count of 2: 0 is the background and 1 the top
        // bar.
        if (i10 != 1) {
            return false;
        }
        return onStepsTitleLayoutChanged((ShapeableImagesBinding) obj, i11);
    }

    private EventTipBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (MaterialCardView) objArr[4], (SemiTransparentBackgroundBinding) objArr[2], (LinearLayout) objArr[5], (TextView) objArr[7], (TextView) objArr[6], (ConstraintLayout) objArr[1], (TextView) objArr[12], (ShapeableImagesBinding) objArr[3], (LinearLayout) objArr[8], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[10]);
        setContainedBinding(this.includeCornerBackground);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        // Slot 1 hosts an include, and like the root, its tag is cleared once it has been mapped.
        this.mainContentLayout.setTag(null);
        // Both children must be contained before invalidateAll below, so their rebind requests
        // route to this binding instead of scheduling their own.
        setContainedBinding(this.stepsTitleLayout);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onIncludeCornerBackgroundChanged(SemiTransparentBackgroundBinding semiTransparentBackgroundBinding, int i10) {
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onStepsTitleLayoutChanged(ShapeableImagesBinding shapeableImagesBinding, int i10) {
        // A change id other than BR.all is ignored and returns false; BR.all ORs in bit 2, so for
        // example flags of 1 become 3.
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}

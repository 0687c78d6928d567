/*
 * Binds the event layout: a CoordinatorLayout root with two included layouts, main content and a
 * tip bottom sheet. mapBindings fills three slots (0 the root, 1 the main content, 2 the bottom
 * sheet), and both children are registered as contained bindings before invalidateAll starts the
 * first pass. Each pass clears this binding's flags and then runs both children's pending
 * bindings. hasPendingBindings also checks both children alongside its own flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.BR;
import res.LayoutIds;

public class EventLayoutBindingImpl extends EventLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 means the tip bottom sheet changed, bit 2 the main content changed, and bit 4 a full
     * invalidation. For example, invalidateAll leaves 4, a main content change then makes 4|2 = 6,
     * and executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_event_main_content", "layout_event_tip_bottomsheet_content"}, new int[]{1, 2}, new int[]{LayoutIds.layout_event_main_content, LayoutIds.layout_event_tip_bottomsheet_content});
    }

    public EventLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The children run after this binding's flags are cleared, so one pass binds the whole
        // tree.
        ViewDataBinding.executeBindingsOn(this.mainContent);
        ViewDataBinding.executeBindingsOn(this.tipBottomsheet);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: the bottom sheet is asked only when the main content has nothing
        // pending.
        return this.mainContent.hasPendingBindings() || this.tipBottomsheet.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This sets the flags to exactly 4, overwriting bits 1 and 2, because both children
            // are invalidated directly on the next lines.
            this.mDirtyFlags = 4L;
        }
        this.mainContent.invalidateAll();
        this.tipBottomsheet.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        // Local field 0 is the bottom sheet and 1 the main content, within the count of 2 given to
        // the super constructor. Other ids return false.
        if (i10 == 0) {
            return onTipBottomsheetChanged((RecyclerListBinding) obj, i11);
        }
        if (i10 != 1) {
            return false;
        }
        return onMainContentChanged((OnboardingFooterBaseBinding) obj, i11);
    }

    private EventLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (OnboardingFooterBaseBinding) objArr[1], (RecyclerListBinding) objArr[2]);
        setContainedBinding(this.mainContent);
        setContainedBinding(this.tipBottomsheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) objArr[0];
        this.mboundView0 = coordinatorLayout;
        coordinatorLayout.setTag(null);
        setRootTag(view);
        // Called only after both children are contained, so their own invalidations route through
        // this binding.
        invalidateAll();
    }

    private boolean onMainContentChanged(OnboardingFooterBaseBinding onboardingFooterBaseBinding, int i10) {
        // Only a change id of BR.all counts. Any other id leaves the flags alone and returns
        // false, so no rebind is requested.
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onTipBottomsheetChanged(RecyclerListBinding recyclerListBinding, int i10) {
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

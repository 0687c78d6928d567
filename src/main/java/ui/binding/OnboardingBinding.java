/*
 * Binds an onboarding screen: a constraint layout root with a title, a subtitle, an action button,
 * a divider, an icon image and an included timer layout. The constructor maps seven slots, passes
 * them to the parent class, clears the root tag, links the timer child and invalidates. A
 * lock-guarded dirty mask uses 0x1 for a BR.all notice from the timer child and 0x2 for a full
 * invalidation. executeBindings clears the mask and rebinds the timer child.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BR;
import ui.R;

public class OnboardingBinding extends OnboardingFooterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0, the root layout, includes the timer layout into slot 1.
        includedLayouts.setIncludes(0, new String[] {"layout_onboarding_timer"}, new int[] {1}, new int[] {R.layout.layout_onboarding_timer});
        viewIndexes = new android.util.SparseIntArray();
        // The remaining views are found by id: title 2, action button 3, divider 4, subtitle 5,
        // icon 6.
        viewIndexes.put(R.id.onboardingTitle, 2);
        viewIndexes.put(R.id.actionButton, 3);
        viewIndexes.put(R.id.dividerView, 4);
        viewIndexes.put(R.id.onboardingSubtitle, 5);
        viewIndexes.put(R.id.iconImage, 6);
    }

    public OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }
    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the timer child. The slot arguments follow the parent's
        // parameter order: button 3, root 0, icon 6, timer 1, title 2, subtitle 5, divider 4.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (ui.binding.OnboardingTimerBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.rootLayout.setTag(null);
        // Links the timer binding so its BR.all notices set bit 0x1 here.
        setContainedBinding(this.timerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask becomes exactly 0x2, and the timer child is invalidated next so both
                // levels rebind.
                dirtyFlags = 0x2L;
        }
        this.timerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so this returns true even when this binding's own
        // mask is zero.
        if (timerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimerLayout((ui.binding.OnboardingTimerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR.all is handled. Any other field id from the timer returns false.
     */
    private boolean onChangeTimerLayout(ui.binding.OnboardingTimerBinding TimerLayout, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing before the child rebinds keeps any change reported during that pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.timerLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the onboarding timer layout, which has no variables or includes. The
 * constructor maps the view tree into five slots and passes slots 1 to 4 to the base class. It
 * keeps slot 0 as the private root constraint layout, clears that slot's tag and tags root with
 * this binding before invalidating. Rebinding only sets, tests and clears one dirty bit.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingTimerBindingImpl extends OnboardingTimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rightIcon takes slot 4 even though it is passed second. The base constructor's parameter
        // order, not the slot order, decides which field each slot fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.leftIcon, 1);
        sViewsWithIds.put(res.ViewIds.actionsLayout, 2);
        sViewsWithIds.put(res.ViewIds.captionText, 3);
        sViewsWithIds.put(res.ViewIds.rightIcon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public OnboardingTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the only tagged view here, so it is the only one whose binding tag is cleared.
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no expressions, executeBindings has nothing to update. The 0x1 bit only
                // makes hasPendingBindings report true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

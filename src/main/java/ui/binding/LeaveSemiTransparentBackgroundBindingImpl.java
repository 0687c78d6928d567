/*
 * Binds a layout that is a single plain View with no includes, no ids and no observed fields. It
 * is a SemiTransparentBackgroundBinding, the type the other bindings here use for their included
 * background. mapBindings fills one slot, the root. The only state is a dirty flag, which
 * invalidateAll sets to 1 and executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LeaveSemiTransparentBackgroundBindingImpl extends SemiTransparentBackgroundBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 reports pending work until the first executeBindings. After that, only 0 and 1 occur.
     */
    private long mDirtyFlags = -1;
    private final View mboundView0;

    public LeaveSemiTransparentBackgroundBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // When a parent holds this binding as a contained child, the request goes through the
        // parent, whose executeBindings then runs this one through executeBindingsOn.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }

    private LeaveSemiTransparentBackgroundBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0);
        View view2 = (View) objArr[0];
        this.mboundView0 = view2;
        view2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

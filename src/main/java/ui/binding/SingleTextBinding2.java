/*
 * Binds a layout whose root FrameLayout holds one TextView, and has no expressions to evaluate.
 * The public constructor has ViewDataBinding.mapBindings fill a two-slot array, with the root at 0
 * and the label at 1. The private constructor hands slot 1 to the base class and keeps slot 0.
 * Dirty state is one flag guarded by the instance lock: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for layout_row_tips_heading: one heading text. */
public class SingleTextBinding2 extends SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.label, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout mboundView0;

    public SingleTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so a pass only clears the flag, and hasPendingBindings stays false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

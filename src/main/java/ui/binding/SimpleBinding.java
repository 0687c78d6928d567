package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A hand-written binding with no observable fields: each change invalidates it, and the next pass
 * runs bind() once. A layout bound to no expression leaves bind() empty.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    private boolean mDirty = true;

    protected SimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Sets the views from the binding's variables. */
    protected void bind() {
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        mDirty = false;
        bind();
    }
}

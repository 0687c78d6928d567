/*
 * Maps a single slot, the root, so each subclass gets a binding with no views besides the root;
 * the constructor marks it dirty, and a pass clears the flag without binding anything.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose views the code never reaches: it holds the root alone and has no
 * variables, so a pass only clears its dirty flag.
 */
public abstract class RootBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With both tables null, mapBindings fills only slot 0 of the one-slot array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final View mboundView0;

    protected RootBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private RootBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0);
        this.mboundView0 = (View) objArr[0];
        // Clears the tag the layout left on the root; setRootTag then stores this binding on the
        // root so the library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero flag means pending, and the constructor's call here replaces the initial
            // -1 with 1 right away.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }
}

/*
 * Binds a list item whose root is a linear layout holding a divider, a recycler view and an image
 * view. There are no includes and no observed fields. The constructor maps four slots and hands
 * them to the parent, which stores them as public fields. The root itself is slot 0 and becomes
 * listLayout. The dirty mask only tracks the full-invalidation bit 0x1.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.R;

public class ListItemBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        viewIndexes.put(R.id.divider, 1);
        viewIndexes.put(R.id.recyclerView, 2);
        // Slots 1 to 3 are found by id. Slot 0 is the root and is not listed here.
        viewIndexes.put(R.id.imageView, 3);
    }

    public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view, in slot 3, is the first argument because the parent lists it first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root layout arrives through the parent's listLayout field, so its tag is cleared
        // there rather than through a field of this class.
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so every change notice is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

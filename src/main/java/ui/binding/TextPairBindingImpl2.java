/*
 * Concrete binding for text_pair without variables or includes. The constructor maps the tree into
 * three slots and gives slots 1 and 2 to the base class as title and subtitle. It keeps slot 0 as
 * a private constraint layout, registers itself on root and invalidates. The binding methods only
 * manage one dirty bit.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TextPairBindingImpl2 extends TextPairBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // primaryText goes to slot 1 and becomes titleText; secondaryText goes to slot 2 and
        // becomes subtitleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.primaryText, 1);
        sViewsWithIds.put(res.ViewIds.secondaryText, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout headerText;

    public TextPairBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextPairBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the tagged layout. Clearing its binding tag and then calling setRootTag leaves
        // root pointing at this binding.
        this.headerText = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings resets this bit to 0 and has no views to update, so a rebind
                // only turns hasPendingBindings from true to false.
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

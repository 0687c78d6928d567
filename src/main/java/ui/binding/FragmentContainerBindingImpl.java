/*
 * Concrete binding for fragment_container with no variables or includes. Construction maps the
 * tree into a five-slot array using four ID lookups and passes the views to the base class. It
 * then clears the binding tag of slot 0, registers itself on root and marks itself dirty. After
 * that, the three binding methods only set, test and clear one flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The IDs map to slots 1 to 4. Slot 0 is left for the view that mapBindings finds by its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.container, 1);
        sViewsWithIds.put(res.ViewIds.headerText, 2);
        sViewsWithIds.put(res.ViewIds.iconImage, 3);
        sViewsWithIds.put(res.ViewIds.fragmentContainer, 4);
    }

    public FragmentContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as dividerView and slot 1 (the container ID) as headerLayout. The order
        // must follow the base constructor's parameter list.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only slot 0 carries a binding tag, so it is the only tag cleared before the binding is
        // stored on root.
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Once executeBindings resets it to 0, hasPendingBindings
                // returns false.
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

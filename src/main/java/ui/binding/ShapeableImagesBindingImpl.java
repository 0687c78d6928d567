/*
 * Binds a ConstraintLayout holding two ShapeableImageViews, with no includes and no observed
 * fields. mapBindings fills three slots: 0 the root, 1 first_image and 2 second_image. The private
 * constructor passes slots 1 and 2 to ShapeableImagesBinding in that order. The only state is a
 * dirty flag, set to 1 by invalidateAll and cleared by executeBindings; when this is an included
 * child, the parent's executeBindingsOn call does the clearing.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public class ShapeableImagesBindingImpl extends ShapeableImagesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks everything pending until the first pass. After that, only bit 1 is used.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.first_image, 1);
        sparseIntArray.put(ViewIds.second_image, 2);
    }

    public ShapeableImagesBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        // Nothing is observed, since the super constructor gets a count of 0, so no field id can
        // cause a rebind.
        return false;
    }

    private ShapeableImagesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ShapeableImageView) objArr[1], (ShapeableImageView) objArr[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

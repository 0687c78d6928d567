/*
 * Base type for a binding that exposes two ShapeableImageViews, set from the constructor's last
 * two arguments in order; other bindings hold it as an included child.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImagesBinding extends ViewDataBinding {
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;

    protected ShapeableImagesBinding(Object obj, View view, int i10, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2) {
        super(obj, view, i10);
        this.firstImage = shapeableImageView;
        this.secondImage = shapeableImageView2;
    }
}

/*
 * Base type for the image card layout, giving typed access to its CardView, ImageView and title
 * TextView. The inflate methods call ViewDataBinding.inflateInternal with the image_card resource
 * and cast the result to this type. The shorter overload supplies DataBindingUtil's default
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ImageCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleText;

    /**
     * Fields are assigned by position: imageView takes the second view argument, titleText the
     * TextView, and cardView the final CardView.
     */
    protected ImageCardBinding(Object obj, View view, int i10, AppCompatImageView appCompatImageView, ImageView imageView, View view2, TextView textView, CardView cardView) {
        super(obj, view, i10);
        this.imageView = imageView;
        this.titleText = textView;
        this.cardView = cardView;
    }

    public static ImageCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (ImageCardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.image_card, viewGroup, z10, obj);
    }
}

/*
 * Base type for the event tip layout, with typed references to two included bindings, the tips
 * title, the main content ConstraintLayout and the two steps texts. The inflate methods resolve to
 * ViewDataBinding.inflateInternal with the event_tip resource, and the result is cast to this
 * type. The shorter overload supplies DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import res.LayoutIds;

public abstract class EventTipBinding extends ViewDataBinding {
    public final SemiTransparentBackgroundBinding includeCornerBackground;
    public final TextView tipsTitle;
    public final ConstraintLayout mainContentLayout;
    public final ShapeableImagesBinding stepsTitleLayout;
    public final TextView stepsText;
    public final TextView stepsCountText;

    /**
     * Arguments are positional. tipsTitle takes the fifth view argument (textView2),
     * stepsTitleLayout the eighth, and stepsText and stepsCountText the last two, so the
     * implementation must pass views in exactly this order.
     */
    protected EventTipBinding(Object obj, View view, int i10, MaterialCardView materialCardView, SemiTransparentBackgroundBinding semiTransparentBackgroundBinding, LinearLayout linearLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, ShapeableImagesBinding shapeableImagesBinding, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6) {
        super(obj, view, i10);
        this.includeCornerBackground = semiTransparentBackgroundBinding;
        this.tipsTitle = textView2;
        this.mainContentLayout = constraintLayout;
        this.stepsTitleLayout = shapeableImagesBinding;
        this.stepsText = textView5;
        this.stepsCountText = textView6;
    }

    public static EventTipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventTipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (EventTipBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.event_tip, viewGroup, z10, obj);
    }
}

/*
 * Base type for the live event container layout. It holds typed references to the motion layout,
 * the timer, a third image, the buttons container, six texts and two included bindings. The static
 * inflate methods resolve to ViewDataBinding.inflateInternal with the live_event_container
 * resource and cast the result. The three-argument version uses DataBindingUtil's default
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalvara.android.wellavel.presentation.wellavel_container.view.TimerView;

import res.LayoutIds;

/**
 * Holds views from one inflated layout. semiTransparentBackground and topBar are bindings of included layouts, so each
 * carries its own dirty state.
 */
public abstract class LiveEventContainerBinding extends ViewDataBinding {
    public final ShapeableImageView thirdImage;
    public final SemiTransparentBackgroundBinding semiTransparentBackground;
    public final LinearLayout buttonsContainer;
    /**
     * The implementation fills this from slot 1, the view that hosts the top bar include.
     */
    public final MotionLayout motionLayout;
    public final TimerView timerView;
    public final ShapeableImagesBinding topBar;
    public final TextView countdownText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ctaText;
    public final TextView statusText;
    public final TextView skipText;

    /**
     * Arguments are positional and must match the implementation's order. thirdImage is the first
     * view and topBar the ninth, and the six trailing TextViews map in order to countdown, title,
     * subtitle, cta, status and skip.
     */
    protected LiveEventContainerBinding(Object obj, View view, int i10, ShapeableImageView shapeableImageView, MaterialCardView materialCardView, SemiTransparentBackgroundBinding semiTransparentBackgroundBinding, LinearLayout linearLayout, MotionLayout motionLayout, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, TimerView timerView, ShapeableImagesBinding shapeableImagesBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(obj, view, i10);
        this.thirdImage = shapeableImageView;
        this.semiTransparentBackground = semiTransparentBackgroundBinding;
        this.buttonsContainer = linearLayout;
        this.motionLayout = motionLayout;
        this.timerView = timerView;
        this.topBar = shapeableImagesBinding;
        this.countdownText = textView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.ctaText = textView4;
        this.statusText = textView5;
        this.skipText = textView6;
    }

    /**
     * z10 is forwarded as inflateInternal's attach-to-parent flag.
     */
    public static LiveEventContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveEventContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (LiveEventContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.live_event_container, viewGroup, z10, obj);
    }
}

/*
 * Abstract base for the timer motion layout. It exposes the thumbnail, background child, content
 * layout, motion layout, timer view, top bar child and three text views as public final fields,
 * and inflates the layout through the data binding library. Subclasses map the views and call the
 * protected constructor, which keeps nine of its eleven view arguments.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.R;

public abstract class TimerMotionBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.imageview.ShapeableImageView thumbnail;
    public final ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground;
    public final android.widget.LinearLayout contentLayout;
    /**
     * Root container of the card's content, inside the outer frame.
     */
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    public final com.zalvara.android.wellavel.presentation.wellavel_container.view.TimerView timer;
    /**
     * Included child binding whose changes the subclass tracks with its own dirty bit.
     */
    public final ui.binding.ShapeableImagesBinding topBar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView ctaText;

    protected TimerMotionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView thumbnail
        , com.google.android.material.card.MaterialCardView cardView
        , ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground
        , android.widget.LinearLayout contentLayout
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , com.zalvara.android.wellavel.presentation.wellavel_container.view.TimerView timer
        , ui.binding.ShapeableImagesBinding topBar
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView ctaText
        , android.view.View separator
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.semiTransparentBackground = semiTransparentBackground;
        this.contentLayout = contentLayout;
        this.motionLayout = motionLayout;
        this.timer = timer;
        this.topBar = topBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ctaText = ctaText;
    }
    public static TimerMotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil, then delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimerMotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the timer motion layout and casts the binding; the cast throws if the created
        // binding does not extend this class.
        return ((TimerMotionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.timerMotion, root, attachToRoot, bindingComponent));
    }
}

/*
 * Holds the event main content's views for the subclass that maps them, with the onboarding timer
 * kept as a nested binding rather than a view. The constructor stores each reference as given and
 * passes the local field count on to ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base type for layout_event_main_content: title, subtitle, action button and the included onboarding timer. */
public abstract class OnboardingFooterBaseBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    /**
     * A binding object, not a view: the timer's views are reached through its fields.
     */
    public final ui.binding.OnboardingTimerBinding timerLayout;
    public final android.widget.TextView onboardingTitle;
    public final android.widget.TextView onboardingSubtitle;
    public final android.view.View dividerView;

    protected OnboardingFooterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button actionButton,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            androidx.appcompat.widget.AppCompatImageView iconImage,
            ui.binding.OnboardingTimerBinding timerLayout,
            android.widget.TextView onboardingTitle,
            android.widget.TextView onboardingSubtitle,
            android.view.View dividerView) {
        // _localFieldCount tells ViewDataBinding how many observable slots to keep for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.timerLayout = timerLayout;
        this.onboardingTitle = onboardingTitle;
        this.onboardingSubtitle = onboardingSubtitle;
        this.dividerView = dividerView;
    }
}

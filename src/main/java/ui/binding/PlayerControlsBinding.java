/*
 * Holds the onboarding video's player, its styled control view and the surrounding views for a
 * concrete binding, which maps them and passes them in. The constructor only stores each reference
 * and hands the local field count to ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base type for wellavel_onboarding_video: the player and its controls, with the onboarding timer included in the controls. */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final com.google.android.exoplayer2.ui.PlayerView exoplayer;
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView controlView;
    public final android.widget.ImageView imageView;
    public final androidx.appcompat.widget.AppCompatImageView iconButton;
    public final android.view.View overlay;
    public final android.widget.ProgressBar pbBuffering;
    public final android.widget.FrameLayout container;
    public final androidx.appcompat.widget.LinearLayoutCompat controlsLayout;
    /**
     * Unlike the other fields this is a nested binding, so the timer's views are reached through
     * its fields, not through a view lookup.
     */
    public final ui.binding.OnboardingTimerBinding loadingOverlay;

    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.exoplayer2.ui.PlayerView exoplayer,
            com.google.android.exoplayer2.ui.StyledPlayerControlView controlView,
            android.widget.ImageView imageView,
            androidx.appcompat.widget.AppCompatImageView iconButton,
            android.view.View overlay,
            android.widget.ProgressBar pbBuffering,
            android.widget.FrameLayout container,
            androidx.appcompat.widget.LinearLayoutCompat controlsLayout,
            ui.binding.OnboardingTimerBinding loadingOverlay) {
        // ViewDataBinding keeps one observer slot per local field, sized by _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.exoplayer = exoplayer;
        this.controlView = controlView;
        this.imageView = imageView;
        this.iconButton = iconButton;
        this.overlay = overlay;
        this.pbBuffering = pbBuffering;
        this.container = container;
        this.controlsLayout = controlsLayout;
        this.loadingOverlay = loadingOverlay;
    }
}

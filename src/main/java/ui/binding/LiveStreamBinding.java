/*
 * Abstract data-binding holder for a live-stream screen. It exposes an ExoPlayer PlayerView with a
 * styled control view, the player and timer frame containers, thumbnail and overlay images, and a
 * loading view. It also exposes a progress bar, a RecyclerView of items and an included top-bar
 * binding. The protected constructor stores each passed reference in the matching final field.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LiveStreamBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView playerControls;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView overlayImage;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final FrameLayout timerContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    /**
     * This is the binding of an included layout, not a view, so the owning binding must invalidate
     * and execute it together with itself.
     */
    @NonNull
    public final AppBarScreenBaseBinding liveWaitingTopBar;

    /**
     * The arguments are positional, and several share a type (two FrameLayouts, two image views).
     * A mismatched order would compile but swap the views.
     */
    protected LiveStreamBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.exoplayer2.ui.PlayerView playerView, com.google.android.exoplayer2.ui.StyledPlayerControlView playerControls, FrameLayout playerContainer, AppCompatImageView thumbnailImage, AppCompatImageView overlayImage, View loadingView, ProgressBar progressBar, FrameLayout timerContainer, RecyclerView itemsList, AppBarScreenBaseBinding liveWaitingTopBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.playerControls = playerControls;
        this.playerContainer = playerContainer;
        this.thumbnailImage = thumbnailImage;
        this.overlayImage = overlayImage;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.timerContainer = timerContainer;
        this.itemsList = itemsList;
        this.liveWaitingTopBar = liveWaitingTopBar;
    }
}

/*
 * Declares six views of a video playback screen, for subclasses that find them in the inflated
 * layout: an ExoPlayer PlayerView, a LinearLayout of controls, a ProgressBar and three
 * AppCompatImageViews. The constructor stores each view as it is given and passes the component,
 * root and local field count to ViewDataBinding. Nothing is looked up here, so each field holds
 * whatever the subclass passes in that parameter position.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base type for fragment_zalvara_video_playback: the player, its play/pause control, buffering and thumbnail views. */
public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public final android.widget.LinearLayout controls;
    public final android.widget.ProgressBar pbBuffering;
    public final androidx.appcompat.widget.AppCompatImageView aciv;
    public final androidx.appcompat.widget.AppCompatImageView imgThumbNail;
    public final androidx.appcompat.widget.AppCompatImageView coverImage;

    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.exoplayer2.ui.PlayerView playerView,
            android.widget.LinearLayout controls,
            android.widget.ProgressBar pbBuffering,
            androidx.appcompat.widget.AppCompatImageView aciv,
            androidx.appcompat.widget.AppCompatImageView imgThumbNail,
            androidx.appcompat.widget.AppCompatImageView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.controls = controls;
        this.pbBuffering = pbBuffering;
        this.aciv = aciv;
        this.imgThumbNail = imgThumbNail;
        this.coverImage = coverImage;
    }
}

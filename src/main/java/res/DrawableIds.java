package res;

import com.assameseshaadi.android.R;

/** Drawable ids of the live-event screens, by the names their code uses. */
public final class DrawableIds {
    public static final int tooltipVector = R.drawable.live_tooltip_arrow;
    /** The waiting screen's matches tooltip arrow, the same as the tooltip arrow. */
    public static final int balloonDrawable = tooltipVector;
    /** The video overlay's face while the video plays (tap to pause), and while it is paused. */
    public static final int playingIcon = R.drawable.ic_live_video_pause;
    public static final int pausedIcon = R.drawable.ic_live_video_play;

    private DrawableIds() {
    }
}

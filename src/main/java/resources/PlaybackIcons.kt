package resources

import com.assameseshaadi.android.R

/** The play/pause control's two faces. */
object PlaybackIcons {
    val play: Int = R.drawable.ic_live_video_play
    val pause: Int = R.drawable.ic_live_video_pause
}

package res

import com.assameseshaadi.android.R

/** The onboarding video's play/pause button faces. */
object PlayerDrawables {
    val PLAY: Int = R.drawable.ic_live_video_play
    val PAUSE: Int = R.drawable.ic_live_video_pause
}

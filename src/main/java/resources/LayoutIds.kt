package resources

import com.assameseshaadi.android.R

/** Layouts of the live-event video screens. */
object LayoutIds {
    val videoPlayer: Int = R.layout.fragment_zalvara_video_playback
}

package meettracking

import javax.inject.Inject

/** Tracks the video-meet events of the screens that can start a meet. */
open class ZalvaraMeetTracker @Inject constructor()

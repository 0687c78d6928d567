package voip

import javax.inject.Inject

/** Tracks the voice-call events of the screens that can start a call. */
open class MeetTrackerVOIP @Inject constructor()

package voip

/** Tracks the voice-call events of the screens that can start a call. */
open class MeetTrackerVOIP

package livecall

/** The meeting that a live event matched the member into: its call session and room, and who calls. */
data class MeetingDetails(
    val sessionId: String,
    val roomId: String,
    val isOutgoing: Boolean,
)

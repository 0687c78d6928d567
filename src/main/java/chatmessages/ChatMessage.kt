package chatmessages

/** One chat message as the chat list shows it. */
data class ChatMessage(
    val id: String,
    val profileId: String,
    val fromProfile: Boolean,
    val text: String,
    val sentAt: Long,
    val displayNameChat: String? = null
)

package chatmapper

import chatmessages.ChatMessage
import com.zalvara.android.ui.profile.detail.data.chat.LastMessage

/** Server chat messages to the app's. */
object ChatMessageMapper {
    /** Null when the message lacks its id, chat partner, sender or text. */
    fun toChatMessage(message: LastMessage): ChatMessage? {
        val id = message.id ?: return null
        val profileId = message.profileId ?: return null
        val sender = message.sender ?: return null
        val text = message.text ?: return null
        return ChatMessage(id, profileId, sender == profileId, text, message.sentAt)
    }
}

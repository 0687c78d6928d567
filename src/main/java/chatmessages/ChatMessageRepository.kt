package chatmessages

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** The last message of each chat, as the chat list shows it. */
@Singleton
class ChatMessageRepository @Inject constructor() {
    private val lastMessages = ConcurrentHashMap<String, ChatMessage>()

    fun insert(messages: List<ChatMessage>) {
        messages.forEach { message ->
            lastMessages.merge(message.profileId, message) { old, new -> if (new.sentAt >= old.sentAt) new else old }
        }
    }

    /** The recent chats were reloaded: chats no longer in the list lose their last message. */
    fun onRecentChatsReloaded(profileIds: List<String>) {
        lastMessages.keys.retainAll(profileIds.toSet())
    }

    fun getLastMessage(profileId: String): ChatMessage? = lastMessages[profileId]
}

package homecounts

/**
 * The home screen's counts as the server last sent them: new chats, missed video and voice calls,
 * daily recommendations and preferred matches, all chats, and the invitations pending and accepted
 * since last seen. Read by the bottom navigation's badges and the home tabs.
 */
class CountModel {
    @JvmField var chat_new_count: Int = 0
    @JvmField var missed_zalvara_meet: Int = 0
    @JvmField var missed_zalvara_meet_voice: Int = 0
    @JvmField var dailyReccomendations: Int = 0
    @JvmField var preferred_count: Int = 0
    @JvmField var chat_total_count: Int = 0
    @JvmField var connect_pending_new: Int = 0
    @JvmField var connect_accepted_new: Int = 0
}

package mapper

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/**
 * The title of a profile list as the tabs show it; it also serves as the list's analytics page
 * name. Lists without a title of their own show their server name with spaces.
 */
class TitleMapper @Inject constructor() {
    operator fun invoke(type: ProfileTypeConstants): String = when (type) {
        ProfileTypeConstants.recently_joined -> "New"
        ProfileTypeConstants.daily_recommendations -> "Daily Recommendations"
        ProfileTypeConstants.matches -> "My Matches"
        ProfileTypeConstants.near_me -> "Near Me"
        ProfileTypeConstants.shortlisted -> "Shortlisted"
        ProfileTypeConstants.recent_visitors -> "Recent Visitors"
        ProfileTypeConstants.broader -> "Broader Matches"
        ProfileTypeConstants.reverse -> "Members Looking For Me"
        ProfileTypeConstants.recently_viewed -> "Recently Viewed"
        ProfileTypeConstants.ignored -> "Ignored"
        ProfileTypeConstants.blocked -> "Blocked"
        ProfileTypeConstants.received_inbox -> "Received"
        ProfileTypeConstants.accepted_inbox -> "Accepted"
        ProfileTypeConstants.sent_inbox -> "Sent"
        ProfileTypeConstants.inbox_phone_book -> "Contacts"
        ProfileTypeConstants.request_inbox -> "Requests"
        ProfileTypeConstants.expired_inbox -> "Expired"
        ProfileTypeConstants.deleted_inbox -> "Deleted"
        else -> type.name.replace('_', ' ').replaceFirstChar { it.uppercase() }
    }
}

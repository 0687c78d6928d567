package inboxtab

import app.matches2.MatchesTabFactory
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.utils.constants.AppConstants.REQUEST_SUB_TABS
import javax.inject.Inject

/** Where each inbox tab sits in the member's inbox pager, as MatchesTabFactory builds it. */
open class InboxTabPositionUseCase @Inject constructor(private val tabFactory: MatchesTabFactory) {
    private val subTabs = mapOf(
        INBOX_SCREEN.RECEIVED.name to REQUEST_SUB_TABS.INBOX, INBOX_SCREEN.ACCEPTED.name to REQUEST_SUB_TABS.ACCEPTED,
        INBOX_SCREEN.SENT.name to REQUEST_SUB_TABS.SENT_ITEMS, INBOX_SCREEN.REQUESTS.name to REQUEST_SUB_TABS.REQUEST,
        INBOX_SCREEN.EXPIRED.name to REQUEST_SUB_TABS.EXPIRED, INBOX_SCREEN.DELETED.name to REQUEST_SUB_TABS.DELETED
    )

    /** The pager's tabs in its order; Contacts, which no sub-tab names, keeps its place as null. */
    open fun tabs(): List<REQUEST_SUB_TABS?> =
        tabFactory.buildTabs(TAB.INVITATIONS).map { subTabs[it.matchingAnalyticsPageName] }

    fun isTabEnabled(tab: REQUEST_SUB_TABS): Boolean = tab in tabs()

    /** The tab's position in the pager; -1 when it is not shown. */
    fun tabPosition(tab: REQUEST_SUB_TABS): Int = tabs().indexOf(tab)
}

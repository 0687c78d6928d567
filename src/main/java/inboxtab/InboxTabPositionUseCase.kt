package inboxtab

import com.zalvara.android.utils.constants.AppConstants.REQUEST_SUB_TABS
import javax.inject.Inject

/** Where each inbox tab sits in the inbox pager, which shows the request sub-tabs in their order. */
open class InboxTabPositionUseCase @Inject constructor() {
    open fun tabs(): List<REQUEST_SUB_TABS> = REQUEST_SUB_TABS.values().toList()

    fun isTabEnabled(tab: REQUEST_SUB_TABS): Boolean = tab in tabs()

    /** The tab's position in the pager; -1 when it is not shown. */
    fun tabPosition(tab: REQUEST_SUB_TABS): Int = tabs().indexOf(tab)
}

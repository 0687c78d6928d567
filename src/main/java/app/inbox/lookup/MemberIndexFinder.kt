/*
 * Finds a member's position among the MiniProfileData payloads of a list whose elements are all
 * cast to InboxBaseItem.
 */
package app.inbox.lookup

import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.inbox.base.InboxBaseItem

object MemberIndexFinder {

    @Throws(Exception::class)
    fun indexOfMember(
        list: List<Any>?,
        memberId: String
    ): Int {
        // The index counts only profile items, so it is -1 when no login matches; the exception
        // fires only for a null list.
        return list
            ?.filter {
                (it as InboxBaseItem).payload is MiniProfileData // Filter Items having MiniProfileData
            }
            ?.map {
                (it as InboxBaseItem).payload as MiniProfileData // map MiniProfileData
            }
            ?.indexOfFirst {
                it.memberlogin == memberId // Find index of MiniProfileData with given memberlogin
            }
            ?: throw Exception("Not found")
    }
}

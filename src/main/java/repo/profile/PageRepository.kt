package repo.profile

import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Facts about the app's profile lists, and the pages loaded of each (index 0 is the first page). */
open class PageRepository {
    private val pages = mutableMapOf<ProfileTypeConstants, MutableList<PagingData>>()

    /** Only the matches list can be refined with filters. */
    open fun isRefineSupported(type: ProfileTypeConstants): Boolean = type == ProfileTypeConstants.matches

    open fun getPagingData(type: ProfileTypeConstants, index: Int): PagingData? = pages[type]?.getOrNull(index)

    /** Records a loaded page; loading the first page again starts the list over. */
    fun putPage(type: ProfileTypeConstants, page: Int, data: PagingData) {
        val list = pages.getOrPut(type) { mutableListOf() }
        if (page == 1) list.clear()
        list += data
    }
}

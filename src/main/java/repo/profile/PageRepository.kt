package repo.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.Paginator
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Facts about the app's profile lists: per list, the pages loaded, the server's paginator, whether
 * everything is loaded or the list is refined, and the status of its last load.
 */
@Singleton
open class PageRepository @Inject constructor() {
    private class ListState {
        val loadedPages: MutableSet<Int> = ConcurrentHashMap.newKeySet()
        @Volatile var paginator: Paginator? = null
        @Volatile var allLoaded = false
        @Volatile var refined = false
        @Volatile var lastResource: Resource<Void>? = null
        val resource = MutableLiveData<Resource<Void>>()
    }

    private val lists = ConcurrentHashMap<ProfileTypeConstants, ListState>()
    private val pages = mutableMapOf<ProfileTypeConstants, MutableList<PagingData>>()

    private fun state(type: ProfileTypeConstants) = lists.getOrPut(type) { ListState() }

    /** Only the matches list can be refined with filters. */
    open fun isRefineSupported(type: ProfileTypeConstants): Boolean = type == ProfileTypeConstants.matches

    fun isRefined(type: ProfileTypeConstants): Boolean = state(type).refined

    /** Set when the member applies (true) or removes (false) a refine search on the list. */
    fun setRefined(type: ProfileTypeConstants, refined: Boolean) {
        state(type).refined = refined
    }

    /** True while the server's paginator names a next page and the list is not marked all loaded. */
    fun hasMorePages(type: ProfileTypeConstants): Boolean = state(type).let { !it.allLoaded && (it.paginator?.nextPage ?: 0) > 0 }

    fun getNextPagingData(type: ProfileTypeConstants): PagingData = PagingData(pageToLoad = state(type).paginator?.nextPage ?: 1)

    /** The recorded page at [index] (0 is the first page); null when none was recorded. */
    open fun getPagingData(type: ProfileTypeConstants, index: Int): PagingData? = pages[type]?.getOrNull(index)

    /** Records a loaded page; loading the first page again starts the list over. */
    fun putPage(type: ProfileTypeConstants, page: Int, data: PagingData) {
        val list = pages.getOrPut(type) { mutableListOf() }
        if (page == 1) list.clear()
        list += data
    }

    fun getLoadedPageCount(type: ProfileTypeConstants): Int = state(type).loadedPages.size

    fun isPageLoaded(type: ProfileTypeConstants, page: Int): Boolean = page in state(type).loadedPages

    fun setAllLoaded(type: ProfileTypeConstants, allLoaded: Boolean) {
        state(type).allLoaded = allLoaded
    }

    /**
     * The page after the ones loaded; 0 when none is left. Before any page with a paginator, 1
     * when nothing is listed yet, else 0.
     */
    fun getNextPageNumber(type: ProfileTypeConstants, listedCount: Int): Int {
        val state = state(type)
        if (state.allLoaded) return 0
        val paginator = state.paginator ?: return if (listedCount == 0 && state.loadedPages.isEmpty()) 1 else 0
        return paginator.nextPage
    }

    fun getStatus(type: ProfileTypeConstants): Status? = state(type).lastResource?.status

    fun postResource(type: ProfileTypeConstants, resource: Resource<Void>) {
        val state = state(type)
        state.lastResource = resource
        state.resource.postValue(resource)
    }

    fun getResourceLiveData(type: ProfileTypeConstants): LiveData<Resource<Void>> = state(type).resource

    /** Records the page the paginator describes; without a next page the list is all loaded. */
    fun updatePaginator(type: ProfileTypeConstants, paginator: Paginator) {
        val state = state(type)
        state.paginator = paginator
        state.loadedPages.add(paginator.currentPage)
        state.allLoaded = paginator.nextPage <= 0
    }

    /** Forgets the paginator and so the pages it recorded; the next load starts at page 1. */
    fun resetPaginator(type: ProfileTypeConstants) {
        state(type).paginator = null
        state(type).loadedPages.clear()
        state(type).allLoaded = false
    }

    fun resetPages(type: ProfileTypeConstants) {
        state(type).loadedPages.clear()
    }

    /** Forgets the last load's status, so a new load may start. */
    fun resetState(type: ProfileTypeConstants) {
        state(type).lastResource = null
    }

    /** Forgets everything about the list except its observers. */
    fun clear(type: ProfileTypeConstants) {
        val state = state(type)
        state.loadedPages.clear()
        state.paginator = null
        state.allLoaded = false
        state.refined = false
        state.lastResource = null
        pages.remove(type)
    }
}

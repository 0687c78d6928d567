package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import repo.profile.PageRepository
import swipeapi.SwipeApi
import javax.inject.Inject

/**
 * Pages through one profile list's ids on the backend, for the swipe stack; each loaded page's
 * search key goes to [pages].
 */
class ProfilePager @Inject constructor(private val api: SwipeApi, private val pages: PageRepository = PageRepository()) {
    private var type: ProfileTypeConstants? = null
    private var refined = false
    private val ids = MutableLiveData<Resource<PaginatedList<String>>>()

    /** True while the "most preferred" refine toggle is on; changes re-check the refine tooltip. */
    val mostPreferredToggleState = MutableLiveData(false)

    fun getProfileIdsForSpecifiedType(): LiveData<Resource<PaginatedList<String>>> = ids

    fun isProfileTypeInitialized() = type != null

    /** Starts the list of [type] and loads its first page. */
    suspend fun init(type: ProfileTypeConstants) {
        this.type = type
        load(1)
    }

    /** Drops the card on top of the loaded page, which the member has swiped past. */
    fun deleteOldProfile() {
        val page = ids.value?.data ?: return
        ids.value = Resource.success(page.copy(data = page.data.orEmpty().drop(1)))
    }

    fun removeRefine() {
        refined = false
        mostPreferredToggleState.postValue(false)
    }

    /** Turns the "most preferred" refine on and loads the list again from its first page. */
    suspend fun refine() {
        refined = true
        mostPreferredToggleState.postValue(true)
        load(1)
    }

    /**
     * Once [threshold] cards or fewer are left and the server has more, loads the next page and
     * adds its ids after the cards still left.
     */
    suspend fun loadMoreIfNeeded(threshold: Int = 2) {
        val page = ids.value?.data ?: return
        if (!page.hasMore || page.data.orEmpty().size > threshold) return
        load(page.page + 1, page.data.orEmpty())
    }

    private suspend fun load(page: Int, kept: List<String> = emptyList()) {
        val type = type ?: return
        ids.postValue(Resource.loading(null))
        val resource = api.profiles(type.name, page, refined)
        resource.data?.get("search_key")?.asString?.let { pages.putPage(type, page, PagingData(it)) }
        ids.postValue(
            if (resource.status == Status.SUCCESS) {
                val data = resource.data
                Resource.success(
                    PaginatedList(
                        kept + data?.getAsJsonArray("profile_ids")?.map { it.asString }.orEmpty(),
                        page,
                        data?.get("has_more")?.asBoolean ?: false
                    )
                )
            } else {
                Resource<PaginatedList<String>>(
                    resource.status,
                    if (page > 1) PaginatedList(kept, page - 1, true) else null,
                    resource.message
                ).also { it.errorModel = resource.errorModel }
            }
        )
    }
}

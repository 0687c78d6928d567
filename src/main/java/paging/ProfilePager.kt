package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import swipeapi.SwipeApi

/** Pages through one profile list's ids on the backend, for the swipe stack. */
class ProfilePager(private val api: SwipeApi) {
    private var type: ProfileTypeConstants? = null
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
        mostPreferredToggleState.postValue(false)
    }

    private suspend fun load(page: Int) {
        val type = type ?: return
        ids.postValue(Resource.loading(null))
        val resource = api.profiles(type.name, page)
        ids.postValue(
            if (resource.status == Status.SUCCESS) {
                val data = resource.data
                Resource.success(
                    PaginatedList(
                        data?.getAsJsonArray("profile_ids")?.map { it.asString },
                        page,
                        data?.get("has_more")?.asBoolean ?: false
                    )
                )
            } else {
                Resource<PaginatedList<String>>(resource.status, null, resource.message).also { it.errorModel = resource.errorModel }
            }
        )
    }
}

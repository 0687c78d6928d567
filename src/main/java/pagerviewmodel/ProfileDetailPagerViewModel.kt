package pagerviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.launch
import paging.ProfilePager
import javax.inject.Inject

/**
 * The profile detail pager's list: a fixed list of ids the opening screen passed, or a profile
 * list paged from the backend when it passed none. The decorator names the profile page's
 * variant, which the pages load their profiles with.
 */
class ProfileDetailPagerViewModel @Inject constructor(private val pager: ProfilePager) : ViewModel(),
    ProfilePagerPresenterType {

    private var pageDecorator: DECORATOR = DECORATOR.PROFILE_PAGE_2

    /** The profile page's variant that the pages load their profiles with. */
    val decorator: DECORATOR
        get() = pageDecorator

    private var paged = false
    private var started = false

    private val ids = MediatorLiveData<List<String>>()

    fun setDecorator(decorator: DECORATOR) {
        pageDecorator = decorator
    }

    override fun profileIds(): LiveData<List<String>> = ids

    /** Only the first call counts, so a recreated view keeps the list it had. */
    override fun start(profileType: ProfileTypeConstants, ids: List<String>?, profileId: String?) {
        if (started) return
        started = true
        when {
            !ids.isNullOrEmpty() -> this.ids.value = ids
            !profileId.isNullOrEmpty() -> this.ids.value = listOf(profileId)
            else -> {
                paged = true
                this.ids.addSource(pager.getProfileIdsForSpecifiedType()) { resource ->
                    if (resource.status == Status.SUCCESS) {
                        this.ids.value = resource.data?.data.orEmpty()
                    }
                }
                viewModelScope.launch { pager.init(profileType) }
            }
        }
    }

    /** With two pages or fewer left of a paged list, the next page is asked for. */
    override fun onPageSelected(position: Int) {
        if (!paged) return
        val left = ids.value.orEmpty().size - 1 - position
        if (left <= 2) {
            viewModelScope.launch { pager.loadMoreIfNeeded(Int.MAX_VALUE) }
        }
    }
}

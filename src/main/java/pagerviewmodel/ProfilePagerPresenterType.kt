package pagerviewmodel

import androidx.lifecycle.LiveData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** What a profile pager asks of its model: the ids of the profiles it pages through. */
interface ProfilePagerPresenterType {
    /** The ids to page through; the pager shows them in this order. */
    fun profileIds(): LiveData<List<String>>

    /**
     * Starts the pager's list: the given ids when the caller passed a list (or a single profile),
     * else the first page of the [profileType] list from the backend.
     */
    fun start(profileType: ProfileTypeConstants, ids: List<String>?, profileId: String?)

    /** Near the end of a loaded list, loads its next page. */
    fun onPageSelected(position: Int)
}

package pageradapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/**
 * One profile detail page per id. The opening action (e.g. CHAT) goes only to the page of the
 * profile the pager was opened on ([originProfileId]).
 */
class ProfileDetailPagerAdapter(
    fm: FragmentManager,
    private var profileIds: List<String>,
    private val profileType: ProfileTypeConstants,
    private val eventJourney: EventJourney,
    private val isFromSimilarProfile: Boolean,
    private val isFromMatchScreenSimilarProfile: Boolean,
    private val action: String?,
    private val originProfileId: String?,
    private val isFromMatchesSwipe: Boolean,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    fun getProfileIds(): List<String> = profileIds

    /** Replaces the ids, e.g. when the next page of the list has loaded. */
    fun setProfileIds(ids: List<String>) {
        profileIds = ids
        notifyDataSetChanged()
    }

    override fun getCount(): Int = profileIds.size

    override fun getItem(position: Int): Fragment {
        val profileId = profileIds[position]
        return ProfileDetailFragment2.newInstance(
            profileId,
            profileType,
            eventJourney,
            isFromSimilarProfile || isFromMatchScreenSimilarProfile,
            if (profileId == originProfileId) action else null,
            isFromMatchesSwipe,
        )
    }
}

package com.zalvara.android.ui.profile.detail

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zalvara.android.ui.inbox.expiring.util.ICanShowToolTip
import com.zalvara.android.ui.inbox.expiring.util.ToolTipType
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.ProfilePagerCallback
import com.zalvara.android.ui.matches.ProfilePagerListener
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import itsamatch.ItsAMatchNavigator
import journey.EventJourney
import matchesdata.MatchesInput
import matchesdata.MetaData
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch
import profiledetail.ProfileDetailState
import profiledetail.ShowItsAMatch
import profiledetail.ShowSimilarProfilesSection
import kotlin.math.abs

/**
 * A profile's detail page inside the profile pager. Once the photo has scrolled out of sight the
 * pager's title bar shows the profile's name, and tapping it scrolls back to the top. Tooltips of
 * the profile card go to the pager, which shows them only for the page on screen.
 */
class ProfileDetailFragment2 : BaseProfileDetailFragment2(), ICanShowToolTip {

    private var profilePagerCallback: ProfilePagerCallback? = null
    private var profilePagerListener: ProfilePagerListener? = null
    private var toolTipHost: ICanShowToolTip? = null

    val displayName: String?
        get() = getProfileDisplayName()

    fun setProfilePagerCallback(callback: ProfilePagerCallback?) {
        profilePagerCallback = callback
    }

    fun setProfilePagerListener(listener: ProfilePagerListener?) {
        profilePagerListener = listener
    }

    fun setToolTipHost(host: ICanShowToolTip?) {
        toolTipHost = host
    }

    private val titleOffsetListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        // The title shows once the app bar has fully collapsed over the photo.
        if (appBar.totalScrollRange > 0 && abs(verticalOffset) >= appBar.totalScrollRange) {
            profilePagerCallback?.showProfileTitle()
        } else {
            profilePagerCallback?.hideProfileTitle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        profilePagerListener?.onLoadingStarted()
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.addOnOffsetChangedListener(titleOffsetListener)
    }

    override fun onDestroyView() {
        if (hasBinding()) binding.appBar.removeOnOffsetChangedListener(titleOffsetListener)
        super.onDestroyView()
    }

    /** Back to the top of the page, with the photo shown again. */
    fun onProfileTitleClicked() {
        if (!hasBinding()) return
        binding.rvSections.smoothScrollToPosition(0)
        binding.appBar.setExpanded(true, true)
    }

    /** A match after an accept opens the celebration; loaded similar profiles join the sections. */
    override fun handlePaymentState(state: ProfileDetailState) {
        when (state) {
            is ShowItsAMatch -> ItsAMatchNavigator.show(activity, ShowFreeItsAMatch(MatchesInput(state.profileId), MetaData(eventJourney.eventRef())))
            ShowSimilarProfilesSection -> {
                needsSectionRefresh = true
                appendSimilarSection()
            }
            else -> {}
        }
        super.handlePaymentState(state)
    }

    override fun showToolTip(type: ToolTipType, anchorView: View, profile: Profile, onSuccess: () -> Unit) {
        toolTipHost?.showToolTip(type, anchorView, profile, onSuccess)
    }

    companion object {
        /** The arguments that BaseProfileDetailFragment2 reads ("param1".."param3", "action"...). */
        fun newInstance(
            profileId: String,
            profileType: ProfileTypeConstants,
            eventJourney: EventJourney,
            skipCtaLayer: Boolean,
            action: String?,
            isFromMatchesSwipe: Boolean,
        ): ProfileDetailFragment2 = ProfileDetailFragment2().apply {
            arguments = Bundle().apply {
                putString("param1", profileId)
                putString("param2", profileType.name)
                putBoolean("param3", skipCtaLayer)
                action?.let { putString("action", it) }
                putBoolean("is_from_matches_swipe", isFromMatchesSwipe)
                BaseFragment.putEventJourney(this, eventJourney)
            }
        }
    }
}

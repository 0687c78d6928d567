/*
 * Pages through profile detail screens, one ProfileDetailFragment2 per page, using an adapter and
 * a view model that are each created once on first use. Each page is wired to this fragment when
 * bound, so pages can call back to show or hide the title button, show and place the carousel
 * arrows, and ask for tooltips. Activity results with request code 2022 are passed on to the page
 * currently shown.
 */
package com.zalvara.android.ui.profile.pager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.inbox.expiring.util.ICanShowToolTip
import com.zalvara.android.ui.inbox.expiring.util.ToolTipType
import com.zalvara.android.ui.inbox.expiring.util.showToolTipForExpiringConnects
import com.zalvara.android.ui.inbox.expiring.util.showToolTipForExpiringInterest
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.ProfilePagerCallback
import com.zalvara.android.ui.matches.ProfilePagerListener
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.isNearMe
import com.zalvara.android.utils.ZalvaraUtils
import app.di.InjectorHolder
import journey.EventJourney
import pageradapter.ProfileDetailPagerAdapter
import pagerviewmodel.ProfileDetailPagerViewModel
import pagerviewmodel.ProfilePagerPresenterType

class ProfileDetailPagerFragment2 : BaseProfilePagerFragment2<ProfileDetailFragment2>(), ProfilePagerCallback,
    ProfilePagerListener, ICanShowToolTip {

    /**
     * The decorator is picked in order: RV gating wins over near-me, and PROFILE_PAGE_2 is the
     * fallback. Because this is lazy, currentProfileType is read only once, at first access.
     */
    private val viewModel2: ProfileDetailPagerViewModel by lazy {
        val pagePresenter = ViewModelProvider(viewModelStore, viewModelFactory).get(ProfileDetailPagerViewModel::class.java)
        pagePresenter.setDecorator(
            when {
                shouldApplyRvGating.shouldApply(currentProfileType) -> DECORATOR.PROFILE_PAGE_RV
                currentProfileType.isNearMe() -> DECORATOR.PROFILE_PAGE_NEAR_ME
                else -> DECORATOR.PROFILE_PAGE_2
            }
        )
        (pagePresenter)
    }

    /**
     * Each read returns the same lazily created instance, exposed to the base class through its
     * presenter type.
     */
    override val viewModel: ProfilePagerPresenterType get() = viewModel2

    /**
     * Built once from the values the base class holds at first access. Later changes to those
     * values do not reach the adapter.
     */
    override val pagerAdapter: ProfileDetailPagerAdapter by lazy {
        ProfileDetailPagerAdapter(childFragmentManager,
            profileIds,
            currentProfileType,
            eventJourney,
            isFromSimilarProfile,
            isFromMatchScreenSimilarProfile,
            action2,
            originProfileId,
            isFromMatchesSwipe
        )

    }

    override fun initComponents() {
        InjectorHolder.injector.injectProfileDetailPager(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward this result to the profile page currently shown
        if (requestCode == 2022 && currentPosition < pagerAdapter.count) {

            // The cast below throws ClassCastException if the item returned is not a
            // ProfileDetailFragment2.
            var profileDetailFragment2 = pagerAdapter.instantiateItem(binding.viewPager, currentPosition)

            (profileDetailFragment2 as ProfileDetailFragment2).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun bindFragment(fragment: ProfileDetailFragment2?) {
        super.bindFragment(fragment)
        fragment?.setProfilePagerCallback(this)
        fragment?.setProfilePagerListener(this)
        fragment?.setToolTipHost(this)
    }

    override fun unbindFragment(fragment: ProfileDetailFragment2?) {
        super.unbindFragment(fragment)
        fragment?.setProfilePagerCallback(null)
        fragment?.setToolTipHost(null)
    }

    /**
     * Loaded once. If loading throws, the trace is printed and null is kept, so showProfileTitle
     * attaches no animation and its start listener is never set.
     */
    private val slideInAnimation: Animation? by lazy {
        try {
            AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_slide_in_top)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Clicking the title button hands off to the current page. The clicked view is not used.
     */
    private fun onRetryButtonClicked(view: View) {
        currentFragment?.onProfileTitleClicked()
    }

    override fun showProfileTitle() {
        val displayName = (currentFragment)?.displayName
        binding.btnProfileTitle.text = displayName
        // The text is refreshed on every call, but the listener and slide-in are attached only
        // while the button is not visible. Repeated calls while it is showing therefore do not
        // restart the animation.
        if (binding.btnProfileTitle.visibility == View.VISIBLE) {
            return
        }
        binding.btnProfileTitle.setOnClickListener {
            onRetryButtonClicked(it)
        }
        binding.btnProfileTitle.animation = slideInAnimation
        binding.btnProfileTitle.animation?.setAnimationListener(object : Animation.AnimationListener {
            // The visibility swap runs when the slide begins, so the button appears and the
            // placeholder disappears together.
            override fun onAnimationStart(animation: Animation) {
                binding.btnProfileTitle.visibility = View.VISIBLE
                binding.titlePlaceholder.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.btnProfileTitle.animation?.start()
    }

    override fun hideProfileTitle() {
        // The button is set back to GONE, so the next showProfileTitle will animate it in again.
        binding.btnProfileTitle.visibility = View.GONE
        binding.titlePlaceholder.visibility = View.VISIBLE
    }

    override fun onPagerReset() {

    }

    override fun onPagerPaused() {

    }

    override fun onLoadingStarted() {
        // Loading on a page pauses the pager.
        setPaused(true)
    }

    override fun setCarouselArrowsVisible(visible: Boolean) {
        binding.includeCarouselArrows.apply {
            if (visible) {
                root.visibility = View.VISIBLE
            } else {
                root.visibility = View.GONE
            }
        }
    }

    override fun setCarouselTopMargin(topMargin: Int?) {

        binding.includeCarouselArrows.apply {
            val param = root.layoutParams as ConstraintLayout.LayoutParams
            // The given margin is reduced by 178dp converted to pixels. For example, 600 px at
            // density 3 gives 600 − 534 = 66 px, and the result goes negative when the input is
            // below the converted 178dp. A null margin leaves the current value, but the params
            // are still reassigned below.
            topMargin?.let {
                param.topMargin = it - ZalvaraUtils.convertDip2Pixels(root.context, 178)
            }

            root.layoutParams = param
        }

    }


    companion object {
        /**
         * The list is cast to ArrayList, so passing any other List type throws. The list and
         * action keys are written only when non-null, and every other key is always written.
         */
        fun newInstance(profileType: String, profileId: String?, position: Int, list: List<String>? = null, isStatic: Boolean, eventJourney: EventJourney, scrollToPrefs: Boolean, isFromSimilarProfile: Boolean, isComingFromMatchScreenSimilarProfile: Boolean, action: String? = null, typeOfReturnFromAlbumScreen: Int = 0, isFromMatchesSwipe: Boolean = false): ProfileDetailPagerFragment2 {
            var frag = ProfileDetailPagerFragment2()
            var arg = Bundle()
            arg.putString("profileType", profileType)
            arg.putString("profileId", profileId)
            arg.putInt("position", position)
            list?.let {
                arg.putStringArrayList("list", it as ArrayList<String>)
            }
            arg.putBoolean("static", isStatic)
            arg.putBoolean("scrollToPrefs", scrollToPrefs)
            arg.putBoolean("isFromSimilarProfile", isFromSimilarProfile)
            arg.putBoolean("isComingFromMatchScreenSimilarProfile", isComingFromMatchScreenSimilarProfile)
            BaseFragment.putEventJourney(arg, eventJourney)
            action?.let {
                arg.putString("action", it)
            }
            arg.putInt("typeOfReturnFromAlbumScreen", typeOfReturnFromAlbumScreen)
            arg.putBoolean("is_from_matches_swipe", isFromMatchesSwipe)

            frag.arguments = arg
            return frag
        }
    }

    override fun showToolTip(type: ToolTipType, anchorView: View, profile: Profile, onSuccess: () -> Unit) {
        val current = (currentFragment)?.profile
        // Only the profile on the page currently shown may show a tooltip. Requests for any other
        // profile return without calling onSuccess.
        if (current?.id != profile.id) return
        when (type) {
            ToolTipType.ExpiringInterest -> {
                showToolTipForExpiringInterest(anchorView, profile, onSuccess)
            }
            ToolTipType.ExpiringConnects -> {
                // This tooltip also needs the member's premium flag, which is read from
                // preferences.
                showToolTipForExpiringConnects(anchorView, profile, preferenceHelper.isMemberPremium(), onSuccess)
            }
            else -> {

            }
        }
    }
}

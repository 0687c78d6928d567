/*
 * Hosts the profile-list tab strip and its ViewPager, building the tab list from the "tab_name"
 * argument and wiring each tab's live count into its title. Injection happens in onCreate, before
 * onViewCreated reads the injected fields; onViewCreated then edits tab bundles, sets up the tab
 * strip, and only afterwards attaches the pager adapter. Tab selection drives the bar visibility,
 * coach mark, dock layer and tracking. Activity results, permission results and near-me location
 * events reach the child fragments by walking childFragmentManager.fragments and filtering by
 * type.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ck.ProfileListContainerBinding
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment.SwipeDRContainerFragment
import com.zalvara.android.feature.location_capture.LocationCaptureListener
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocationEvent
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMeRefreshEvent
import com.zalvara.android.ui.matches.revamp.nearme.NearMeRefreshListener
import com.zalvara.android.ui.matches.revamp.nearme.NearMeResetEvent
import com.zalvara.android.ui.matches.revamp.nearme.NearMeStateListener
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.getVectorDrawable
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.di.InjectorHolder
import dv.BottomBarCounterHelper
import hc0.MainTabNavigator
import jc0.CountModel2
import jc0.CountViewModel
import lv.MalePaStatusKey
import malepa.MalePaStatusUsecase
import redirection.NewInvitationNotificationRedirectionCase
import permissions.PermissionHelper
import app.matches2.MatchesPagerAdapter
import app.matches2.MatchesTabFactory
import app.matches2.ProfileListTab
import app.matches.onboarding.ValuePropPreferences
import ap.BecomeVerifiedState
import ap.DockLayerLauncher
import ap.EmailVerifiedState
import cc0.TabTrackingUseCase
import cq.EmailVerifiedMemberLayerLauncher
import app.verification.layer.VerificationLayerLauncher
import javax.inject.Inject

class ProfileListContainerFragment : BaseFragment(),
    CurrentPositionProvider,
    NearMeStateListener,
    NearMeRefreshListener,
    BackPressHandler,
    MatchesTabProvider {

    @Inject
    lateinit var tabBasedFragments: MatchesTabFactory
    
    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUsecase
    
    lateinit var binding: ProfileListContainerBinding

    @Inject
    lateinit var iPreferenceHelper: IPreferenceHelper

    @Inject
    lateinit var locationTracking: LocationBasedNearMeTracking

    @Inject
    lateinit var tabTrackingUseCase: TabTrackingUseCase

    @Inject
    lateinit var newInvitationNotificationRedirectionCase: NewInvitationNotificationRedirectionCase

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var becomeVerifiedMemberLayerLauncher : VerificationLayerLauncher

    @Inject
    lateinit var emailVerifiedMemberLayerLauncher : EmailVerifiedMemberLayerLauncher

    @Inject
    lateinit var launchDockLayer: DockLayerLauncher

    @Inject
    lateinit var valuePropPreferences: ValuePropPreferences

    /**
     * Both are read lazily from arguments, so they are null when the fragment was created without
     * them.
     */
    private val tabName by lazy { arguments?.getString("tab_name") }
    private val dataBundle by lazy { arguments?.getBundle("data") }
    private val tag = "ProfileListContainerFra"
    /**
     * Shared helper that remembers the selected tab and owns the bottom-bar show/hide calls used
     * below.
     */
    private val tabsAndBottomHelper = TabsAndBottomHelperSingleton.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileListContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarStyle()
        // Editing the inbox bundle comes before setupViewPager, so the tabs' bundles are already
        // changed when the tab list is handed to the pager adapter.
        val tabs = tabBasedFragments.buildTabs(TAB.valueOf(tabName ?: ""))
        if (newInvitationNotificationRedirectionCase.shouldRedirect()) {
            addDataBundleToInbox(tabs)
        }
        setupTabs(tabs)
        setupViewPager(tabs)
        requestLocationPermission()
    }

    /**
     * Only child fragments whose userVisibleHint is true and whose type is in the list get the
     * result, so hidden pages and other fragment types never see it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            if (it.userVisibleHint && (it is DRRedesignFragment || it is MatchesFragment2 || it is MatchesSwitcherFragment || it is NearMeMatchesFragment || it is SwipeDRContainerFragment))
                it.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
        }
    }

    /**
     * Observers are keyed by position among visible tabs only, while onTabSelected indexes the
     * full tabs list by tab.position.
     */
    private fun setupTabs(tabs: List<ProfileListTab>) {
        val countViewModel =
            ViewModelProvider(this, viewModelFactory).get(CountViewModel::class.java)
        // Each visible tab gets its own count LiveData tied to viewLifecycleOwner, so observers
        // stop when the view is destroyed.
        tabs.filter(ProfileListTab::isVisible).forEachIndexed { index, it ->
            loadTabData(it, countViewModel).observe(viewLifecycleOwner, createTabObserver(it, index))
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
        // Only selection does work; reselecting or leaving a tab is ignored.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabsAndBottomHelper.setCurrentSelectedTab(tab.position)
                ZalvaraUtils.hideKeyboard(binding.tabs.rootView)
                // Both flags come from the tab at the selected position and feed the coach mark,
                // bar toggling, activity callback and dock layer below.
                val isDailyRecommendations = tabs[tab.position].profileType == ProfileTypeConstants.daily_recommendations
                val isMatches = tabs[tab.position].profileType == ProfileTypeConstants.matches
                showNearMeCoachMark(isDailyRecommendations, isMatches)
               
                // Picks which helper controls the bar: BottomBarCounterHelper when the status is
                // CAN_SHOW_COUNTER, otherwise tabsAndBottomHelper. Both hide the bar only on the
                // daily-recommendations tab with the last-visited action button visible.
                if (malePaStatusUsecase.getStatus(MalePaStatusKey.PA_STATUS) == MalePaStatus.CAN_SHOW_COUNTER) {
                    updateTopBar(
                        isDailyRecommendations,
                        tabsAndBottomHelper.isLastProfileVisitedActnBtnVisible()
                    )
                }else{
                    toggleBottomBar(
                        isDailyRecommendations,
                        tabsAndBottomHelper.isLastProfileVisitedActnBtnVisible()
                    )
                }
                // The activity is told about the change only if it implements MainTabNavigator;
                // other hosts get no callback.
                if (activity is MainTabNavigator) (activity as MainTabNavigator).onTabChanged(
                    isDailyRecommendations
                )

                if(isMatches){
                    showDockLayer()
                }

                tabTrackingUseCase.trackTabSelected(tabName, tabs[tab.position])
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * The pager starts on the "tab_index" argument; when arguments are null or lack the key the
     * index is 0, so the first page opens.
     */
    private fun setupViewPager(tabs: List<ProfileListTab>) {
        val viewPager = binding.viewPager
        viewPager.adapter = MatchesPagerAdapter(childFragmentManager, tabs)
        val index = arguments?.getInt("tab_index") ?: 0
        binding.viewPager.currentItem = index
    }

    /**
     * The count source depends on the host tab and the tab's own types. For the MATCHES host the
     * query uses panel 4 with isshownewbrand set; for any other host it uses panel 2. A tab with a
     * profileTypes list queries all of them together; otherwise its single profileType is used.
     */
    private fun loadTabData(
        tab: ProfileListTab,
        viewModel: CountViewModel
    ): LiveData<CountModel2> {
        return if (tabName == TAB.MATCHES.toString()) {
            tab.profileTypes?.let { types ->
                viewModel.countForTypes(types, panel = 4, isshownewbrand = true)
            } ?: viewModel.countForType(
                profileType = tab.profileType,
                panel = 4,
                isshownewbrand = true
            )
        } else {
            tab.profileTypes?.let {
                viewModel.countForTypes(
                    it,
                    panel = 2
                )
            } ?: viewModel.countForType(
                profileType = tab.profileType,
                panel = 2
            )
        }
    }

    /**
     * Rewrites the tab label each time a count arrives, e.g. title "Matches" with total 12 becomes
     * "Matches (12)"; a null total leaves the plain title.
     */
    private fun createTabObserver(tab: ProfileListTab, index: Int) = Observer<CountModel2> {
        val tabTitle = if (it.total != null) {
            "${tab.title} (${it.total})".toString()
        } else
            tab.title
        // getTabAt returns null when the index is out of range, so a count arriving before tabs
        // exist changes nothing.
        binding.tabs.getTabAt(index)?.setText(tabTitle)
        // Runs on every count update, but the coach mark still shows once, because
        // showNearMeCoachMark clears the preference before showing it.
        showNearMeCoachMark(
            tab.profileType == ProfileTypeConstants.daily_recommendations,
            tab.profileType == ProfileTypeConstants.matches
        )
    }

    /**
     * True only while the saved near-me flag is still set and the host tab is MATCHES.
     */
    private fun shouldShowNearMeCoachMark(): Boolean =
        with(iPreferenceHelper) { getNearMeCoachMark() } && tabName == TAB.MATCHES.toString()

    /**
     * Shows the tooltip only on the daily-recommendations or matches tab. The flag is saved as
     * false before the balloon is built, so later calls from observers or tab changes do not show
     * it again.
     */
    private fun showNearMeCoachMark(isDailyRecommendations: Boolean, isMatches: Boolean) {
        if (shouldShowNearMeCoachMark() && (isDailyRecommendations || isMatches)) {
            iPreferenceHelper.saveNearMeCoachMark(false)
            // Tied to viewLifecycleOwner, so the balloon is dismissed with the view instead of
            // outliving it.
            val balloon = Balloon.Builder(requireContext())
                .setLayout(R.layout.layout_something_new_near_me_tooltip)
                .setLifecycleOwner(viewLifecycleOwner)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setCornerRadius(6.0f)
                .setArrowAlignAnchorPadding(7)
                .setArrowDrawable(requireContext().getVectorDrawable(R.drawable.ic_tooltip_arrow))
                .setArrowOrientation(ArrowOrientation.END)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.verification_popup_background))
                .build()
            // Anchored below the tab strip, shifted 100 pixels horizontally with no vertical
            // offset.
            balloon.showAsDropDown(binding.tabs, 100, 0)
            // Tapping the tooltip text logs the click with the member id, moves to the tab at
            // index 4, and closes the balloon.
            balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).setOnClickListener {
                locationTracking.track(
                    iPreferenceHelper.memberId,
                    LocationBasedNearMeTracking.State.COACH_MARK_NEAR_ME_CLICKED
                )
                binding.tabs.getTabAt(4)?.select()
                balloon.dismiss()
            }
        }
    }

    private fun setLightStatusBarStyle() {
        ZalvaraUtils.setLightStatusBarStyle(activity)
    }

    /**
     * Selects the tab at index 4; if there are fewer than five tabs getTabAt returns null and
     * nothing changes.
     */
    override fun onRefresh() {
        binding.tabs.getTabAt(4)?.select()
    }

    /**
     * Returns the tab matching the pager's current page, or null if that index has no tab.
     */
    override fun getTab(): TabLayout.Tab? {
        return binding.tabs.getTabAt(binding.viewPager.currentItem)
    }

    override fun getCurrentPosition(): Int {
        return binding.viewPager.currentItem
    }

    /**
     * Every child implementing LocationCaptureListener gets the event: a reset clears its
     * location, a location event passes the new location on, and any other event type is ignored.
     */
    override fun onNearMeEvent(locationResponses: NearMeRefreshEvent) {
        childFragmentManager.fragments.forEach {
            if (it is LocationCaptureListener) {
                if (locationResponses is NearMeResetEvent) it.onLocationCleared()
                else if (locationResponses is NearMeLocationEvent) {
                    it.onLocationCaptured(locationResponses.location)
                }

            }
        }

    }

    /**
     * Injection runs here, before onCreateView and onViewCreated, which need the lateinit fields
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForEvents()
    }

    private fun registerForEvents() {
        InjectorHolder.injector.injectProfileListContainerFragment(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go only to DRRedesignFragment and NearMeMatchesFragment children,
        // whether or not they are visible.
        childFragmentManager.fragments.forEach {
            if (it is DRRedesignFragment || it is NearMeMatchesFragment)
                it.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
        }
    }

    override fun getTAG() = tag

    /**
     * Consumes one back press when the "data" bundle's landing_panel equals the EXPIRING_SOON
     * ordinal. It clears that bundle from the arguments, so the next back press returns false and
     * is left to the caller. A missing landing_panel reads as 0.
     */
    override fun onBackPressed(): Boolean {
        val panel = AppConstants.PANEL_ITEMS.EXPIRING_SOON.ordinal
        val dataBundle = arguments?.getBundle("data")
        if (dataBundle != null && dataBundle.getInt("landing_panel", 0) == panel) {
            arguments?.putBundle("data", null)
            return true
        }
        return false
    }


    /**
     * Sets a listener on permissionHelper whose grant and repeated-rejection callbacks take no
     * action.
     */
    fun requestLocationPermission() {
        permissionHelper.setPermissionListener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted(requestCode: Int) {
            }

            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
            }
        })
    }

    /**
     * Moves the pager directly; the tab strip follows through setupWithViewPager, which also fires
     * onTabSelected.
     */
    fun setCurrentTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * Does nothing when there is no "data" argument. Otherwise the whole bundle is nested under
     * "data" in the bundle of each tab whose screenName is the RECEIVED inbox screen. Tabs with a
     * null bundle are skipped.
     */
    private fun addDataBundleToInbox(tabs: List<ProfileListTab>) {
        dataBundle?.let {
            tabs.forEach {
                if (INBOX_SCREEN.RECEIVED.name == it.screenName) {
                    it.bundle?.putBundle("data", dataBundle)
                }
            }
        }
    }

    /**
     * Shows the verified-member layer or the email-verified layer in this fragment's child
     * manager, depending on the launcher's state; any other state shows nothing.
     */
    private fun showDockLayer(){
        when(launchDockLayer.getState()){
            BecomeVerifiedState -> {
                becomeVerifiedMemberLayerLauncher.show(childFragmentManager)
            }
            EmailVerifiedState -> {
                emailVerifiedMemberLayerLauncher.show(childFragmentManager)
            }
        }
    }

    /**
     * Hides the bar instantly only on the daily-recommendations tab while the action button is
     * visible; every other combination shows it with animation.
     */
    private fun toggleBottomBar(isDailyRecommendations: Boolean, isActionButtonVisible: Boolean){
        if((isDailyRecommendations && isActionButtonVisible)){
            tabsAndBottomHelper.hideBottomBarWithAnimationInstant()
        }else{
            tabsAndBottomHelper.showBottomBarWithAnimation()
        }
    }

    /**
     * Same rule as toggleBottomBar, applied through BottomBarCounterHelper when the counter status
     * allows it.
     */
    private fun updateTopBar(isDailyRecommendations: Boolean, isActionButtonVisible: Boolean){
        if (isDailyRecommendations && isActionButtonVisible) {
            BottomBarCounterHelper.hideBottomBar()
        } else {
            BottomBarCounterHelper.showBottomBar()
        }
    }
}

/*
 * Hosts the daily recommendations screen by observing DailyRecommendationViewModel state and
 * events and switching between a child pager of profiles and presenter scenes for the viewed-all
 * and no-recommendation states. Each rendered state goes through renderState, which compares it
 * with lastState so the pager is rebuilt only when needed, while page selections feed back into
 * the view model as positions, skips and counts. Location capture runs through a handler bound to
 * the view lifecycle, and the near-me priming layer is added once when the activity was opened on
 * certain landing panels. Several flows end in showFirstTimeTip, which fires only when
 * isNoMoreProfiles holds and a shared first-time flag is still set. onCreate must inject
 * dependencies before any view model or repository is touched.
 */
package com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.Scene

import databinding.FragmentDrRedesignBinding

import com.assameseshaadi.android.R
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalvara.android.feature.dr_addons.DrAddOnType
import com.zalvara.android.feature.location_capture.LocationCaptureConfig
import com.zalvara.android.feature.location_capture.LocationCaptureListener
import com.zalvara.android.feature.location_capture.ZalvaraLocationCaptureHandler
import com.zalvara.android.model.daily_recommendation.DREvents
import com.zalvara.android.model.daily_recommendation.DRRepo
import com.zalvara.android.model.daily_recommendation.DRStates
import com.zalvara.android.model.daily_recommendation.DRWorkScheduler
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.repo.counts.CountsEntry
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.tracking.LaunchType
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.ICanProvideCurrentTab
import com.zalvara.android.ui.matches.revamp.nearme.IRedirectToNearMeListing
import com.zalvara.android.ui.matches.revamp.nearme.LocationPermissionDeniedBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMeActionCallback
import com.zalvara.android.ui.matches.revamp.nearme.NearMeListener
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerViewModel
import com.zalvara.android.ui.matches.revamp.nearme.ICanGetVisibilityOfPrimingLayer
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton

import app.di.InjectorHolder

import matchestab.SwipeMatchesContainerViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import journey.AppLaunchTimer
import journey.LaunchTracking
import drpresenter.DRPresenter
import drpresenter.NoRecommendationPresenter
import drpresenter.NoRecommendationWithSearchPresenter
import drpresenter.ViewedAllNowPresenter
import drpresenter.ViewedAllPresenter
import executors.AppExecutors
import app.experiment.RequestFilter
import locationstatus.UpdateLocationCaptureStatus
import locationupdate.LocationViewModel
import nudge.NudgeData
import nudge.NudgeListener
import nudge.NudgeOnBoardingLauncher
import nudge.launch
import tracking.MatchesOnBoardingTracking
import permissions.PermissionHelper
import placesearch.LocationSearchDialog
import kh0.ExperimentTracker
import app.matches.onboarding.ValuePropBalloonHelper

import javax.inject.Inject

/**
 * Receives callbacks from the pager child, the location capture handler, the location search
 * dialog and the near-me layer; most location outcomes end in handleLocation or the first-time
 * tip.
 */
class DRRedesignFragment: BaseFragment(),
    DRRedesignPagerFragment.PagerListener,
    LocationCaptureListener,
    LocationSearchDialog.Listener,
    NearMeListener,
    NearMeActionCallback, ICanGetVisibilityOfPrimingLayer{

    private val tag = "DRRedesignFragment"

    /**
     * Both view models are created lazily with viewModelFactory, so they must not be read before
     * injection in onCreate, or the lateinit factory throws.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DailyRecommendationViewModel::class.java)
    }
    val locationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(LocationViewModel::class.java)
    }

    lateinit var binding: FragmentDrRedesignBinding

    /**
     * Recreated on every showProfiles call; methods that run before the first profiles are shown
     * guard it with isInitialized.
     */
    lateinit var pagerFragment: DRRedesignPagerFragment

    private lateinit var nearMePrimingLayerViewModel: NearMePrimingLayerViewModel

    /**
     * The last non-Loading state that was rendered; it drives both the duplicate check for
     * ShowProfiles and isNoMoreProfiles.
     */
    private var lastState: DRStates? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var drRepo: DRRepo

    @Inject
    lateinit var trackerManager: ExperimentTracker

    @Inject
    lateinit var matchesTabPositionUseCase: SwipeMatchesContainerViewModel

    @Inject
    lateinit var allowCapture: RequestFilter

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    @Inject
    lateinit var iMatchesOnBoardingTracking: MatchesOnBoardingTracking

    @Inject
    lateinit var updateLocationCaptureStatus : UpdateLocationCaptureStatus

    @Inject
    lateinit var zalvaraLocationTracker: LocationCaptureConfig

    @Inject
    lateinit var profileListCountRepo: CountsRepository

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * The presenter and scene shown for non-pager states; clearPresenter always resets them
     * together.
     */
    private var currentPresenter: DRPresenter? = null

    private var currentScene: Scene? = null

    /**
     * The list last passed to showProfiles; pager positions and markAsSkipped2 index into it.
     */
    private var profileIds = listOf<String>()

    /**
     * Limits the permission-denied sheet to one display per fragment instance.
     */
    private var noRecommendationShown = false

    /**
     * When true, the next content-page selection marks the page before it as skipped; it starts
     * false when profiles open past the first position, so that first selection marks nothing.
     */
    private var skipPending = false

    /**
     * Set in onViewCreated so the first ShowProfiles after a new view rebuilds the pager even if
     * it equals lastState.
     */
    private var profileRefreshed: Boolean = false

    /**
     * Ensures showNearMeIfNeeded runs only on the first rendered state.
     */
    private var nearMeChecked: Boolean = false

    /**
     * Becomes true once any Loading state is seen and is never reset; it is reported with the
     * DRLoaded event.
     */
    private var refresh: Boolean = false

    /**
     * Kept as fields so the same observer instances are reused each time the view is recreated.
     */
    private val stateObserver = Observer<DRStates> { renderState(it) }
    private val eventObserver = Observer<DREvents> { handleEvent(it) }

    private lateinit var zalvaraLocationCaptureHandler: ZalvaraLocationCaptureHandler

    override fun getTAG(): String {
        return tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen first because the next line needs viewModelFactory.
        InjectorHolder.injector.injectDRRedesignFragment(this)
        nearMePrimingLayerViewModel = ViewModelProvider(this, viewModelFactory).get(
            NearMePrimingLayerViewModel::class.java
        )
        drRepo.refresh()
        DRWorkScheduler.deScheduleDRWorker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDrRedesignBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the first ShowProfiles state makes it visible.
        binding.pagerContainer.visibility = View.GONE
        // Observing with viewLifecycleOwner detaches on onDestroyView, and LiveData redelivers its
        // latest value to the new view.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.subscribeToOnBoardingEvents().observe(viewLifecycleOwner,eventObserver)
        profileRefreshed = true
        trackAppLaunch()
        setupLocationCapture()
    }

    /**
     * Requires the fragment to be attached, because the cast of a null activity throws; the
     * handler is added as an observer of the view lifecycle so it follows the view's start and
     * stop.
     */
    fun setupLocationCapture() {

        zalvaraLocationCaptureHandler =
            ZalvaraLocationCaptureHandler(
                activity as Activity,
                zalvaraLocationTracker,
                allowCapture,
                updateLocationCaptureStatus,
                this
            )
        viewLifecycleOwner.lifecycle.addObserver(
            zalvaraLocationCaptureHandler
        )

        permissionHelper.setPermissionListener(object :
            PermissionHelper.PermissionListener {
            override fun onPermissionRejectedManyTimes(
                rejectedPerms: List<String>,
                requestCode: Int
            ) {
            }

            override fun onPermissionGranted(requestCode: Int) {

            }
        })
    }

    /**
     * The dismiss callback is set on every call, but the sheet itself is shown only when
     * noRecommendationShown is still false.
     */
    private fun showLocationPermissionDialog() {
        val fragment = LocationPermissionDeniedBottomSheetDialogFragment()
        fragment.setDismissCallback {
            if (isNoMoreProfiles()) showFirstTimeTip()
        }
        if (!noRecommendationShown) {
            fragment.show(childFragmentManager, "location_permission_denied")
            noRecommendationShown = true
        }
    }

    private fun showNearMePrimingLayer() {
        val fragment = NearMePrimingLayerFragment.newInstance(true, "dr")
        // Added rather than replaced, so an earlier priming layer in the same container would stay
        // beneath it.
        childFragmentManager.beginTransaction().add(R.id.placeHolder, fragment).commit()
    }

    /**
     * A result goes to every attached priming layer child; only when none is attached does the
     * capture handler receive it, so the two never both handle one result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var isDispatched = false
        childFragmentManager.fragments.forEach {
            if(it is NearMePrimingLayerFragment) {
                it.onRequestPermissionsResult(requestCode, permissions, grantResults)
                isDispatched = true
            }
        }
        if(!isDispatched) {
            zalvaraLocationCaptureHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Every child sees the result first, and then this fragment acts on its own request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //Forward activity result to child fragments
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }

        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                258 -> removeIdVerificationAddOn()
                // Passing false maps the pager position through positionWithoutAddOn before the
                // add-on is removed.
                259 -> removeEmailVerificationAddOn(false)
            }
        }
        // A missing profile_id extra becomes an empty string, which is blank, so no nudge is
        // launched.
        if(requestCode == 2026 && resultCode != Activity.RESULT_OK){
            val profileId = data?.getStringExtra("profile_id") ?: ""
            if(!profileId.isBlank()){
                nudgeOnBoardingLauncher.launch(
                    childFragmentManager = childFragmentManager,
                    nudgeData = NudgeData(
                        profileId = profileId,
                        tab = "album_view",
                        profileType = getProfileType(),
                        screenId = ScreenType.FullProfileView,
                        eventJourney = eventJourney),
                    parentFragment = this,
                    actionIfShown = {
                        if (this::pagerFragment.isInitialized){
                            // pagerFragment is declared as DRRedesignPagerFragment, so the
                            // NudgeListener check is made at runtime.
                            if (pagerFragment is NudgeListener){
                                (pagerFragment as NudgeListener).onNudgeShown()
                            }
                        }
                    }
                )

            }
        }
    }

    /**
     * Assumes showProfiles has already created pagerFragment.
     */
    private fun removeIdVerificationAddOn() {
        viewModel.removeAddOn(pagerFragment.currentPosition, DrAddOnType.DR_ID_VERIFICATION)
    }

    private fun removeEmailVerificationAddOn(shouldRefresh: Boolean) {
        // With shouldRefresh true the raw pager position is used; otherwise the position is first
        // mapped through positionWithoutAddOn.
        val index = if (shouldRefresh) {
            pagerFragment.currentPosition
        } else {
            viewModel.positionWithoutAddOn(pagerFragment.currentPosition)
        }
        viewModel.removeAddOn(index, DrAddOnType.DR_EMAIL_VERIFICATION)
    }

    override fun onLocationSearchCancelled() {

    }

    /**
     * Runs whenever the pager child attaches, including when the FragmentManager restores it, so
     * the listener is wired again each time.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is DRRedesignPagerFragment) {
            childFragment.setPagerListener(this)
        }
    }

    /**
     * Not a framework override; the host has to call it, only result code 259 is handled, and
     * nothing happens before pagerFragment exists.
     */
    fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == 259) {
            if (this::pagerFragment.isInitialized) {
                pagerFragment.onReenter()
                // A true is_from_dr extra selects the raw pager position; a missing or false extra
                // selects the mapped one.
                if(data != null && data.hasExtra("is_from_dr") && data.getBooleanExtra("is_from_dr", false)) {
                    removeEmailVerificationAddOn(true)
                } else {
                    removeEmailVerificationAddOn(false)
                }
            }
        }
    }

    /**
     * Entering a new Scene replaces whatever is currently inside fragDrPlaceHolder.
     */
    fun showPresenterView(view: View) {
        currentScene = Scene(binding.fragDrPlaceHolder, view)
        currentScene?.enter()
    }

    fun setScene(scene: Scene) {
        currentScene = scene
        currentScene?.enter()
    }

    /**
     * The scene is exited before the presenter is released, and both references are cleared so a
     * later clearPresenter does nothing.
     */
    private fun clearPresenter() {
        currentScene?.exit()
        currentPresenter?.release()
        currentScene = null
        currentPresenter = null
    }

    private fun showPlaceholderPresenter() {
        val presenter = ViewedAllPresenter(
            requireContext(),
            layoutInflater,
            viewModel,
            matchesTabPositionUseCase
        )
        // The presenter is initialised before its scene is built, and it is stored only after the
        // scene is entered.
        presenter.init()
        setScene(presenter.createScene(binding.fragDrPlaceHolder))
        currentPresenter = presenter
    }

    private fun showLayerPresenter() {
        val presenter = ViewedAllNowPresenter(
            requireContext(),
            resources,
            layoutInflater,
            viewModel,
            matchesTabPositionUseCase
        )
        // The animation starts after the scene is entered so its views are already attached, and
        // the pager is removed afterwards.
        presenter.initViews()
        setScene(presenter.createScene(binding.fragDrPlaceHolder))
        presenter.startAnimation()
        currentPresenter = presenter
        removePagerFragment()
    }

    /**
     * Tab counts are read as a flow, and take(1) collects only the first emission before the
     * coroutine ends; the coroutine is tied to the fragment's lifecycleScope rather than the
     * view's.
     */
    private fun showValuePropAfterCountIsLoaded() {
        lifecycleScope.launch {
            viewModel.subscribeToTabCountForValueProp()
                .asFlow()
                .map {
                    return@map it.filter {
                        it.value
                    }
                }
                .take(1)
               .collect {
                   // After a one-second delay the balloon is shown only if the parent provides a
                   // current tab at position 2, and onBoardingEventsConsumed runs whether or not
                   // it was shown.
                   delay(1_000)
                   parentFragment?.let {parentFragment->
                       if (parentFragment is ICanProvideCurrentTab){
                           val currentTab = parentFragment.getCurrentTab()
                           if (currentTab != null && currentTab.position == 2){
                               viewModel.setLayerPropScreenVisible(true)
                               ValuePropBalloonHelper.showValuePropBalloon(requireContext(),getProfileType(),currentTab.view,iMatchesOnBoardingTracking){
                                   viewModel.markOnBoardingPropShown()
                               }
                           }
                       }
                   }
                   viewModel.onBoardingEventsConsumed()
               }
        }
    }

    /**
     * An empty list returns before any state changes; otherwise the ids are stored and the old
     * pager is removed before the range check.
     */
    private fun showProfiles(profileIds: List<String>, position: Int) {
        if (profileIds.isEmpty()) return
        this.profileIds = profileIds
        removePagerFragment()
        // For example, with five ids and position 5 no pager is created: the day is marked seen
        // and an out-of-bound event is logged.
        if (position >= profileIds.size) {
            viewModel.seenAllTodaysProfile()
            com.zalvara.android.utils.tracking.FirebaseTracking.trackEvent("dr_index_out_of_bound")
            return
        }
        // toList gives the pager its own copy, so later reassignment of profileIds does not affect
        // it.
        pagerFragment =
            DRRedesignPagerFragment.newInstance(
                ProfileTypeConstants.daily_recommendations.toString(),
                profileIds[position],
                position,
                profileIds.toList(),
                true,
                eventJourney
            )

        childFragmentManager.beginTransaction()
            .replace(binding.pagerContainer.id, pagerFragment)
            .commit()
        // Positions are clamped to the last index, so with three ids page 3 is treated as 2;
        // add-on pages are ignored entirely.
        pagerFragment.setOnPageSelectedListener { pos ->
            val position = if (pos >= this@DRRedesignFragment.profileIds.size)
                this@DRRedesignFragment.profileIds.size - 1
            else pos
            if (!viewModel.isAddOn(this@DRRedesignFragment.profileIds[position])) {
                viewModel.setCurrentPosition(viewModel.positionWithoutAddOn(position))
                viewModel.resetLastActionPosition()
                if (skipPending) {
                    // The page before the selected one, as computed by positionWithAddOn minus
                    // one, is marked skipped only if that index is zero or more.
                    val newPostion = viewModel.positionWithAddOn(position) -1
                    if (newPostion >= 0) {
                        markAsSkipped2(newPostion)
                    }
                }
                skipPending = true
                updateProfileCount(viewModel.valueForTab)
            }
        }
        pagerFragment.setOnProfileActionListener {
            viewModel.onProfileActionPerformed(it.profileId, eventJourney)
        }
    }

    /**
     * Called after each pager render and each content-page selection; onAllProfilesViewed passes
     * 0.
     */
    protected fun updateProfileCount(count: Int) {
        ZalvaraUtils.countUpdateAndFireEvent(
            9,
            AppConstants.COUNT_TYPE.SPECIFICVALUE,
            count,
            true
        )

        // The same count is written both through ZalvaraUtils and into the counts repository for
        // daily recommendations.
        profileListCountRepo.updateCount(
            ProfileTypeConstants.daily_recommendations,
            CountsEntry(count, 0)
        )
    }

    private fun renderState(state: DRStates) {
        // Every state, Loading included, updates the progress bar and the load tracking before any
        // branching.
        binding.progressBar.visibility = if (state is DRStates.Loading) View.VISIBLE else View.GONE

        trackDRLoaded(state)
        if(!nearMeChecked) {
            nearMeChecked = true
            showNearMeIfNeeded()
        }

        if (state is DRStates.ShowProfiles) {
            val lastState = lastState
            // Rebuilds only when the state differs from the last ShowProfiles or the view was
            // recreated, so a redelivered equal state keeps the existing pager.
            if (lastState !is DRStates.ShowProfiles || state != lastState || profileRefreshed) {
                binding.pagerContainer.visibility = View.VISIBLE
                showProfiles(state.ids, state.currentPosition)
                updateProfileCount(viewModel.valueForTab)
                // Set after showProfiles, so the first page selection skips only when profiles
                // opened at position 0.
                skipPending = state.currentPosition == 0
                profileRefreshed = false
            }
            // Stored even when no rebuild happened; Loading states never reach this assignment, so
            // a Loading state in between does not force a rebuild.
            this@DRRedesignFragment.lastState = state
        } else if (state == DRStates.ViewedAll) {
            // On a near-me launch the tip is deferred, and onPrimingLayerDismissed shows it later
            // if no profiles remain.
            if(!isNearMeLaunch()) {
                showFirstTimeTip()
            }
            clearPresenter()
            showPlaceholderPresenter()
            lastState = state
            TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
        } else if (state is DRStates.NoRecommendation) {
            clearPresenter()
            // On a near-me launch the presenter is told not to reload the list.
            showNoRecommendation(state.timeLeft, !isNearMeLaunch())
            lastState = state
            TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
        } else if (state == DRStates.ViewedAllNow) {
            clearPresenter()
            showLayerPresenter()
            lastState = state
            TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
        } else if(state is DRStates.NoRecommendationWithSearch){
            if(!isNearMeLaunch()){
                showFirstTimeTip()
            }
            clearPresenter()
            showNoRecommendationWithSearch(state.timeLeft)
            lastState = state
            TabsAndBottomHelperSingleton.getInstance().setLastProfileVisitedActnBtnVisible(false)
        }
    }

    /**
     * The welcome layer appears after a 300 ms delay, and the events are marked consumed right
     * after it is requested, without waiting for its callback.
     */
    private fun handleEvent(event : DREvents){
        if (event == DREvents.ShowOnBoardingWelcomeLayer){
            lifecycleScope.launch {
                delay(300)
                viewModel.setLayerPropScreenVisible(true)
                ValuePropBalloonHelper.showWelcomeLayer(childFragmentManager) {
                    viewModel.markOnBoardingWelcomeLayerShown()
                }
                viewModel.onBoardingEventsConsumed()
            }
        } else if (event == DREvents.ShowOnBoardingProp){
            showValuePropAfterCountIsLoaded()
        }
    }

    /**
     * The countdown is started before the view is placed in the scene, and the view model is told
     * once the empty state has been viewed.
     */
    private fun showNoRecommendation(timeLeft: Long, shouldReloadList: Boolean) {
        val presenter = NoRecommendationPresenter(
            requireContext(),
            resources,
            layoutInflater,
            viewModel,
            matchesTabPositionUseCase,
            shouldReloadList
        )
        presenter.init()
        presenter.setTimeLeft(timeLeft)
        presenter.setOnViewedListener {
            viewModel.markNoDRViewed()
        }
        presenter.startTimer()
        currentPresenter = presenter
        showPresenterView(presenter.view())
    }
    private fun showNoRecommendationWithSearch(timeLeft: Long) {
        val presenter = NoRecommendationWithSearchPresenter(
            requireContext(),
            resources,
            layoutInflater,
            viewModel,
            matchesTabPositionUseCase
        )
        presenter.init()
        presenter.setTimeLeft(timeLeft)
        currentPresenter = presenter
        showPresenterView(presenter.view())
    }

    private fun removePagerFragment() {
        if (this::pagerFragment.isInitialized) {
            childFragmentManager.beginTransaction().remove(pagerFragment).commit()
        }
    }

    /**
     * The extra is checked on the passed intent, but its value is read from the activity's intent;
     * it returns true only for the SERVER_DEFINED_LANDING or DAILY10 ordinals.
     */
    private fun hasLandingPanelExtra(intent: Intent?): Boolean {
        if(intent != null && intent.hasExtra("landing_panel")){
            if (activity?.intent?.extras != null && activity!!.intent?.extras?.getInt("landing_panel")
                == AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING.ordinal) {
                return true
            }
            else if (activity?.intent?.extras != null && activity!!.intent?.extras?.getInt("landing_panel")
                == AppConstants.PANEL_ITEMS.DAILY10.ordinal) {
                return true
            } else {
                return false
            }
        }

        return false
    }

    /**
     * Guarded by a shared static flag: the first call launches the panel and clears the flag, and
     * later calls do nothing until the flag is set again.
     */
    private fun showFirstTimeTip() {
        if (AppConstants.RECOMMENDATION_IS_FIRST_TIME) {
            launchMyMatchesPanel()
            AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
        }
    }

    private fun launchMyMatchesPanel() {
        // Sends a local broadcast carrying the MY_MATCHES panel ordinal under the tab extra.
        val intent = Intent("launch_panel")
        intent.putExtra("tab", AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    protected fun markAsSkipped2(position: Int) {
        // canMarkAsSkip must reject the position before profileIds is indexed; onAllProfilesViewed
        // passes -1 when the list is empty.
        if (!viewModel.canMarkAsSkip(position)) return

        val profileId = profileIds[position]
        viewModel.markAsSkipped(profileId, eventJourney)
    }

    private fun isDirectLaunch(): Boolean {
        return LaunchTracking.launchType() == LaunchType.DIRECT
    }

    /**
     * Records only direct launches, timing from AppLaunchTimer's launch time to the creation of
     * this view.
     */
    private fun trackAppLaunch() {
        if (isDirectLaunch()) {
            trackerManager.track(
                mapOf(
                    "event_type" to TrackableEvent.app_launch_to_destination,
                    "name" to "DRCreated",
                    "duration" to (System.currentTimeMillis() - AppLaunchTimer.launchTime()),
                    "cache" to true
                )
            )
        }
    }

    /**
     * A DRLoaded event is sent for every non-Loading state rendered during a direct launch, not
     * just the first one.
     */
    private fun trackDRLoaded(state: DRStates?) {
        if (state == DRStates.Loading) refresh = true
        if (state != null && state !is DRStates.Loading && isDirectLaunch()) {
            trackerManager.track(
                mapOf(
                    "event_type" to TrackableEvent.app_launch_to_destination,
                    "name" to "DRLoaded",
                    "duration" to (System.currentTimeMillis() - AppLaunchTimer.launchTime()),
                    "refresh" to refresh,
                    "cache" to true
                )
            )
        }
    }

    private fun showNearMeIfNeeded() {
        if (isNearMeLaunch()) showNearMePrimingLayer()
    }

    /**
     * Both conditions are needed: the activity must have been opened on a qualifying landing
     * panel, and the priming layer view model must allow showing it.
     */
    private fun isNearMeLaunch() : Boolean {
        if (hasLandingPanelExtra(activity?.intent) && nearMePrimingLayerViewModel.shouldShowPrimingLayer()) {
            return true
        }
        return false
    }

    override fun onPrimingLayerVisibilityChanged(isShowing: Boolean) {
    }

    override fun onPlaceSelected(place: AutocompletePrediction) {
    }

    override fun onPermissionDenied() {
        showLocationPermissionDialog()
    }

    /**
     * Presenters are released before super, while their views still exist.
     */
    override fun onDestroyView() {
        clearPresenter()
        super.onDestroyView()
    }

    override fun getProfileType(): ProfileTypeConstants {
        return ProfileTypeConstants.daily_recommendations
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.DR
    }

    /**
     * True only for ViewedAll, NoRecommendation and NoRecommendationWithSearch; ShowProfiles and
     * ViewedAllNow give false.
     */
    private fun isNoMoreProfiles(): Boolean {
        return when {
            lastState == DRStates.ViewedAll || lastState is DRStates.NoRecommendationWithSearch || lastState is DRStates.NoRecommendation -> true
            else -> false
        }
    }

    override fun onLocationCaptured(location: Location) {
        handleLocation(location)
    }

    /**
     * Unlike onLocationCaptured, this first removes any attached priming layer before handling the
     * location.
     */
    override fun onLocationReceived(location: Location) {
        childFragmentManager.fragments.forEach {
            if(it is NearMePrimingLayerFragment) {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        handleLocation(location)
    }

    override fun onRetryClicked() {

    }

    /**
     * Starts capture through the handler when the near-me action is confirmed.
     */
    override fun onActionConfirmed() {
        zalvaraLocationCaptureHandler.captureLocation()
    }

    override fun onPrimingLayerDismissed() {
        if (isNoMoreProfiles()) {
            showFirstTimeTip()
        }
    }

    /**
     * No later page selection will mark the last profile, so it is marked skipped here before the
     * day is closed and the count set to 0.
     */
    override fun onAllProfilesViewed() {
        markAsSkipped2(profileIds.size - 1)
        viewModel.seenAllTodaysProfile()
        updateProfileCount(0)
    }

    override fun onLocationStatusChanged(locationEnabled: Boolean) {
        if(!locationEnabled) {
            if(isNoMoreProfiles()) {
                showFirstTimeTip()
            }
        }
    }

    /**
     * The location is always passed to LocationViewModel; if location is enabled the parent
     * redirects to the near-me listing when it can, otherwise the tip follows the no-more-profiles
     * rule.
     */
    private fun handleLocation(location: Location) {
        locationViewModel.updateLocation(location)
        if(nearMePrimingLayerViewModel.isLocationEnabled) {
            if(parentFragment is IRedirectToNearMeListing)
                (parentFragment as IRedirectToNearMeListing).redirectToNearMeListing()
        } else {
            if(isNoMoreProfiles()) {
                showFirstTimeTip()
            }
        }
    }

    companion object
}

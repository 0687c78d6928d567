/*
 * Runs a swipeable profile-stack screen by connecting a child stack fragment, a bottom sheet with
 * a connected list, and swappable placeholder scenes to one view model. Callbacks from the child
 * fragments and the bottom sheet become actions passed to viewModel.dispatchAction. The view model
 * answers through render (lasting states) and onEvent (one-off events). Those answers are
 * forwarded to the first child fragment that implements the matching interface. Profile detail,
 * album and report-misuse activities are launched through result launchers, and their results are
 * turned back into actions. Dependencies must be injected in onCreate before the lazy view model
 * is first read, and setupBottomSheet must run before anything reads mBehviour.
 */
package com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.transition.Scene
import bindings.FragmentDrContainerBinding
import bindings.JustJoinedDialogBinding
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.velsara.presentation.velsara_component.fragment.DRStackComponentFragment
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.viewmodel.UpgradePitchClicked
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.BelteVanOnboardingFragment
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.tracking.LaunchType
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.matches.BaseFragment as MatchesBaseFragment
import com.zalvara.android.ui.matches.revamp.ICanProvideCurrentTab
import com.zalvara.android.ui.matches.revamp.TrackingScreen
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import com.zalvara.android.utils.extensions.toMap
import com.zalvara.android.utils.goToMyMatches
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.shaaditech.helpers.fragment.BaseFragment
import com.shaaditech.helpers.view.connector.FlowVMConnector
import app.di.InjectorHolder
import items.DisplayItem
import app.matches.swipe.Result
import app.velsara.viewmodel.SwipeDRContainerViewModel
import app.velsara.viewmodel.MatchResult
import app.velsara.viewmodel.StatusResult
import app.velsara.viewmodel.BackAction
import app.velsara.viewmodel.CancelAction
import app.velsara.viewmodel.ClearAction
import app.velsara.viewmodel.ContinueStackAction
import app.velsara.viewmodel.DismissResult
import app.velsara.viewmodel.DismissSnackbarState
import app.velsara.viewmodel.EventJourneyUpdate
import app.velsara.viewmodel.ExternalActionPerformed
import app.velsara.viewmodel.IgnoreProfileAction
import app.velsara.viewmodel.JustJoinedEvent
import app.velsara.viewmodel.NegativeAction
import app.velsara.viewmodel.NoOpResult
import app.velsara.viewmodel.OnJustJoinPitchDismissed
import app.velsara.viewmodel.OpenProfile
import app.velsara.viewmodel.PositiveAction
import app.velsara.viewmodel.ProfileActionResult
import app.velsara.viewmodel.ProfileCardAction
import app.velsara.viewmodel.ProfileClickAction
import app.velsara.viewmodel.ProfileCloseAction
import app.velsara.viewmodel.ProfileCtaAction
import app.velsara.viewmodel.ProfileRemoveAction
import app.velsara.viewmodel.ProfileSeenAction
import app.velsara.viewmodel.ProfileSkipAction
import app.velsara.viewmodel.ProfileStatusDetailResult
import app.velsara.viewmodel.ProfileStatusResult
import app.velsara.viewmodel.OpenPaymentPlansResult
import app.velsara.viewmodel.ReportMisuseResult
import app.velsara.viewmodel.RefreshAction
import app.velsara.viewmodel.ResetAction
import app.velsara.viewmodel.ShortlistProfileAction
import app.velsara.viewmodel.ShowAlertPopupResult
import app.velsara.viewmodel.ShowCardResult
import app.velsara.viewmodel.ShowErrorPopupResult
import app.velsara.viewmodel.ShowFilterAction
import app.velsara.viewmodel.ShowOnboardingResult
import app.velsara.viewmodel.ShowSnackbarState
import app.velsara.viewmodel.ShowStackState
import app.velsara.viewmodel.ShowValuePropResult
import app.velsara.viewmodel.ShowWelcomeLayerResult
import app.velsara.viewmodel.StackRefreshedAction
import app.velsara.viewmodel.TrackBottomsheetInteraction
import app.velsara.viewmodel.UpdateNotContactedProfileStatus
import app.velsara.viewmodel.RevertSwipe
import app.velsara.viewmodel.ShowRelationshipAction
import app.velsara.viewmodel.UndoFinished
import app.matches.swipe.RelationshipAction
import stackcard.RollbackHandler
import app.matches.onboarding.ValuePropBalloonHelper
import matchescards.MatchesCardCallbacks
import matchestab.MatchesTabPositionUseCase
import ctatracking.ConnectClickedEvent
import tracking.MatchesOnBoardingTracking as IMatchesOnBoardingTracking
import stackcards.StackPositionProvider
import stackcards.StackRefreshable
import stackcards.StackProfileStatus
import stackscenes.CountStackScene
import stackscenes.FilteredStackScene
import stackscenes.LoadingStackScene
import stackscenes.StackScene
import stackscenes.ViewedNowStackScene
import profilestatus.ProfileStackHost
import profilestatus.ProfileStatusReceiver
import profiledetail.ProfileDetailsIntentHandler
import stackactions.BottomSheetCollapseListener
import stackactions.StackCardActionListener
import stackactions.StackCardAction
import stackactions.StackCardHandler
import stackactions.StackEmptyStateHandler
import stackactions.StackVisibilityListener
import bottomsheet.BottomSheetFragment
import bottomsheet.BottomSheetHost
import beltevan.ActionTypeMapper
import beltevan.DisplayItemProvider
import beltevan.MatchesSwipeListener
import beltevan.StackCardsHost
import scenelistener.StackSceneListener
import mvi.MviView
import journey.EventJourneyFactory
import journey.AppLaunchTimer
import journey.EventJourney
import journey.LaunchTracking
import kh0.ExperimentTracker
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Child fragments are never held by reference. Each lookup scans childFragmentManager.fragments
 * for the first instance of an interface, so a missing child makes the call a silent no-op. Two
 * scene fields track the placeholder view currently shown.
 */
class SwipeDRContainerFragment : BaseFragment<FragmentDrContainerBinding>(),
    StackCardActionListener,
    MatchesCardCallbacks,
    MatchesSwipeListener,
    TrackingScreen,
    BottomSheetHost,
    ProfileStackHost,
    BottomSheetCollapseListener,
    StackSceneListener,
    StackVisibilityListener,
    MviView<StatusResult, MatchResult> {

    /**
     * Used only by the viewModels delegate, so it must be injected before the view model is first
     * read in connectViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in setupBottomSheet from onViewCreated. collapseBottomSheet and
     * onProfileCardClicked throw if they run before that.
     */
    lateinit var mBehviour: BottomSheetBehavior<ConstraintLayout>

    @Inject
    lateinit var iMatchesOnBoardingTracking: IMatchesOnBoardingTracking

    @Inject
    lateinit var snowPlowBatchTracker: SnowPlowBatchTracker

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailsIntentHandler

    @Inject
    lateinit var trackerManager: ExperimentTracker

    @Inject
    lateinit var eventJourneyFactory: EventJourneyFactory

    @Inject
    lateinit var matchesTabPositionUseCase: MatchesTabPositionUseCase

    /**
     * The transition that put the current scene's root view into fragmentPlaceholderNoResultCase.
     * It is set by setStackView and cleared by releaseStackScene.
     */
    private var stackTransition: Scene? = null
    /**
     * The scene whose root view is shown. It is kept so it can be released before another scene
     * replaces it, and so render can update a ViewedNowStackScene in place.
     */
    private var currentStackScene: StackScene? = null

    private val viewModel: SwipeDRContainerViewModel by viewModels { viewModelFactory }

    /**
     * Given to scenes through attach. When a scene reports the stack is visible, this swaps back
     * to the stack container and refreshes the first StackRefreshable child.
     */
    private val onStackVisible: () -> Unit = {
        showStackPlaceholder()
        childFragmentManager.fragments.filterIsInstance<StackRefreshable>().firstOrNull()?.refresh()
    }

    private val onContinueStack: () -> Unit = { viewModel.dispatchAction(ContinueStackAction) }

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the fragment is created. Report-misuse results are handled whatever the result
     * code.
     */
    private val reportMisuseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportMisuseResult(result)
        }

    /**
     * Only RESULT_OK results are turned into actions. A cancelled profile view changes nothing.
     */
    private val profileDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleMyMatchesResult(result)
            }
        }

    private val albumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleMyMatchesResult(result)
            }
        }

    /**
     * Collection starts once the lifecycle reaches CREATED, so render and onEvent can arrive as
     * soon as the view is set up. This is the first read of the lazy viewModel.
     */
    private fun connectViewModel() {
        FlowVMConnector(this, viewModel).connect(lifecycleScope, FlowVMConnector.LaunchWhen.CREATED)
    }

    /**
     * Switches to the no-result scene area and hides the bottom sheet. The stack container and the
     * scene area are never visible together after either helper runs.
     */
    private fun hideStackPlaceholder() {
        binding.stackFragmentPlaceholder.visibility = View.GONE
        binding.fragmentPlaceholderNoResultCase.visibility = View.VISIBLE
        binding.connectedBottomsheet.root.visibility = View.GONE
    }

    private fun showStackPlaceholder() {
        binding.stackFragmentPlaceholder.visibility = View.VISIBLE
        binding.connectedBottomsheet.root.visibility = View.VISIBLE
        binding.fragmentPlaceholderNoResultCase.visibility = View.GONE
    }

    /**
     * replace keeps at most one list fragment in the sheet container even if the view is
     * recreated.
     */
    private fun setupBottomSheet() {
        val fragment = StackConnectedListBottomsheet.newInstance()
        childFragmentManager
            .beginTransaction()
            .replace(binding.connectedBottomsheet.bottomSheetFragmentContainer.id, fragment)
            .commit()

        mBehviour = BottomSheetBehavior.from(binding.connectedBottomsheet.bottomSheet)
        mBehviour.apply {
            // The sheet always starts collapsed. Later changes are reported to the list fragment
            // and to tracking.
            state = BottomSheetBehavior.STATE_COLLAPSED

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // While isCollapsible is true, any drag snaps the sheet back to collapsed.
                    // That drag event then returns early, so it is neither forwarded nor tracked.
                    // Dragging only works after disableCollapse.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING && isCollapsible) {
                        mBehviour.state = BottomSheetBehavior.STATE_COLLAPSED
                        return
                    }
                    childFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().firstOrNull()
                        ?.onBottomSheetStateChanged(newState)

                    if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Only settled states are tracked, true for expanded and false for
                        // collapsed. Dragging, settling and hidden states are not sent.
                        viewModel.dispatchAction(TrackBottomsheetInteraction(newState == BottomSheetBehavior.STATE_EXPANDED))
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Slide callbacks can keep firing during teardown. The isAdded guard and the
                    // caught IllegalStateException stop a detached fragment manager from crashing
                    // the animation.
                    if (!isAdded) return
                    try {
                        childFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().firstOrNull()
                            ?.onBottomSheetSlide(slideOffset)
                    } catch (e: IllegalStateException) {
                        // The fragment manager may no longer be usable while sliding.
                    }
                }
            })
        }
    }

    private fun isDirectLaunch(): Boolean {
        return LaunchTracking.launchType() == LaunchType.DIRECT
    }

    private fun showJustJoinedDialog(event: JustJoinedEvent) {
        // Builds a full-screen, title-less dialog by hand. All three buttons dismiss it, and
        // tapping outside also closes it, without dispatching any action.
        val dialog = AppCompatDialog(context, R.style.FullScreenDialog)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val viewDataBinding = JustJoinedDialogBinding.inflate(dialog.layoutInflater)
        viewDataBinding.apply {
            profileImage.loadCircularImageOfProfile(event.profile.imageUrl)
            upgradeButton.setOnClickListener {
                // The upgrade path sends the pitch type and profile id but no stack position.
                viewModel.dispatchAction(UpgradePitchClicked(UpgradePitchClicked.PitchType.just_join, event.profileId))
                dialog.dismiss()
            }
            laterButton.setOnClickListener {
                // Later and close send the same dismissal. Positions fall back to 0 when no
                // StackPositionProvider child is present.
                viewModel.dispatchAction(OnJustJoinPitchDismissed(event.profileId, this@SwipeDRContainerFragment.currentPosition() ?: 0, this@SwipeDRContainerFragment.currentPositionWithoutAddOn() ?: 0))
                dialog.dismiss()
            }
            closeButton.setOnClickListener {
                viewModel.dispatchAction(OnJustJoinPitchDismissed(event.profileId, this@SwipeDRContainerFragment.currentPosition() ?: 0, this@SwipeDRContainerFragment.currentPositionWithoutAddOn() ?: 0))
                dialog.dismiss()
            }
            headingText.text = getString(R.string.just_joined_heading_premium, event.profile.name)
        }
        dialog.setContentView(viewDataBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // The connect click is tracked when the dialog is shown, not when a button is pressed,
        // using the current journey's id.
        trackConnectClicked(event.profileId.id, getEventJourney())
    }

    private fun showOnboarding() {
        // add, not replace, is used, so repeated calls stack several onboarding fragments;
        // hideOnboarding removes every one. commitAllowingStateLoss avoids an exception when state
        // has already been saved.
        childFragmentManager.beginTransaction()
            .add(binding.belteVanOnboardingPlaceholder.id, BelteVanOnboardingFragment.newInstance(getProfileType()))
            .commitAllowingStateLoss()
        binding.belteVanOnboardingPlaceholder.visibility = View.VISIBLE
    }

    private fun openReportMisuse(map: Map<String, String>) {
        val intent = Intent(context, ReportMisuseActivity::class.java).apply {
            // Every map entry becomes a string extra under the same key. The returned result is
            // read back by handleReportMisuseResult.
            for (key in map.keys) {
                putExtra(key, map[key])
            }
        }
        reportMisuseLauncher.launch(intent)
    }

    private fun showValuePropAfterCountIsLoaded() {
        // Runs only once per call. take(1) ends collection after the first emission from the count
        // LiveData, even if filtering left the map empty.
        lifecycleScope.launch {
            viewModel.subscribeToTabCountForValueProp()
                .asFlow()
                .map { map -> map.filterValues { it } }
                .take(1)
                .collect {
                    // After a one-second wait, the balloon is shown only if the parent exposes its
                    // tabs and the selected tab is at position 2. Otherwise nothing happens and
                    // the chance is gone.
                    delay(1000)
                    val pFragment = parentFragment
                    if (pFragment is ICanProvideCurrentTab) {
                        val tab: TabLayout.Tab? = pFragment.getCurrentTab()
                        if (tab != null && tab.position == 2) {
                            viewModel.dispatchAction(ShowFilterAction)
                            // ShowFilterAction is sent before the balloon appears. ClearAction is
                            // sent from the balloon's dismissal callback.
                            ValuePropBalloonHelper.showValuePropBalloon(requireContext(), getProfileType(), tab.view, iMatchesOnBoardingTracking) {
                                viewModel.dispatchAction(ClearAction)
                            }
                        }
                    }
                }
        }
    }

    private fun trackAppLaunch() {
        // Only direct launches are measured. Duration is the current time minus the recorded
        // launch time, for example 5400 − 4000 = 1400 ms.
        if (isDirectLaunch()) {
            trackerManager.track(
                mapOf(
                    "event_type" to TrackableEvent.app_launch_to_destination,
                    "name" to "DRCreated",
                    "duration" to System.currentTimeMillis() - AppLaunchTimer.launchTime(),
                    "cache" to true
                )
            )
        }
    }

    private fun trackConnectClicked(profileId: String, journey: EventJourney) {
        // The event carries the logged-in member from preferences, the clicked profile id and the
        // journey id. requireContext throws if the fragment is detached.
        snowPlowBatchTracker.track(
            Schema.cta_blocked_tracking,
            ConnectClickedEvent(
                AppPreferenceHelper.getInstance(requireContext()).memberLogin,
                profileId,
                "connect_clicked",
                "9.25.2",
                "native-android",
                journey.journeyId
            ).toEventData()
        )
    }

    private fun showDRStackComponent() {
        // replace keeps a single stack component in the container. onActivityResult,
        // onActivityReenter and setUserVisibleHint look this instance up by class.
        childFragmentManager.beginTransaction()
            .replace(binding.stackFragmentPlaceholder.id, DRStackComponentFragment())
            .commit()
    }

    /**
     * Each show*Stack method hides the stack container, releases any previous scene and then
     * installs a new one. Skipping the release would leak the old scene when its fields are
     * overwritten.
     */
    override fun showViewedNowStack(isRefreshed: Boolean) {
        hideStackPlaceholder()
        releaseStackScene()
        val scene = ViewedNowStackScene(
            requireContext(),
            resources,
            layoutInflater,
            matchesTabPositionUseCase,
            isRefreshed = isRefreshed,
            onContinueStack = onContinueStack
        )
        // This scene is bound, entered, started and then given the visibility callback. That
        // callback may later switch back to the stack container.
        scene.bind()
        setStackView(scene.rootView)
        scene.start()
        scene.attach(onStackVisible)
        currentStackScene = scene
    }

    override fun showFilteredStack(isRefreshed: Boolean) {
        // Filtered and loading stacks may first navigate to the matches screen, but only while the
        // global first-time flag is still set.
        goToMyMatchesIfFirstTime()
        hideStackPlaceholder()
        releaseStackScene()
        val scene = FilteredStackScene(
            requireContext(),
            layoutInflater,
            matchesTabPositionUseCase,
            isRefreshed = isRefreshed
        )
        // Unlike the viewed-now scene, this one is inflated and never started.
        scene.inflate()
        setStackView(scene.rootView)
        scene.attach(onStackVisible)
        currentStackScene = scene
    }

    private fun goToMyMatchesIfFirstTime() {
        // The flag is global and is cleared even when activity is null. Later calls from either
        // stack method skip navigation until something sets it back.
        if (AppConstants.RECOMMENDATION_IS_FIRST_TIME) {
            activity?.let { goToMyMatches(it) }
            AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
        }
    }

    override fun showLoadingStack(timestamp: Long) {
        goToMyMatchesIfFirstTime()
        hideStackPlaceholder()
        releaseStackScene()
        val scene = LoadingStackScene(requireContext(), resources, layoutInflater, matchesTabPositionUseCase)
        scene.inflate()
        scene.setLoadTime(timestamp)
        // Retrying from the loading scene sends ResetAction. The view model decides what to show
        // next.
        scene.setOnRetry { viewModel.dispatchAction(ResetAction) }
        // Here currentStackScene is recorded before the root enters, while the viewed-now and
        // filtered scenes record it after. Both orders leave the same pair of fields set.
        scene.show()
        currentStackScene = scene
        setStackView(scene.rootView)
    }

    override fun showCountStack(timestamp: Long) {
        hideStackPlaceholder()
        releaseStackScene()
        // The count scene only shows the load time; it gets no retry or visibility callback.
        val scene = CountStackScene(requireContext(), resources, layoutInflater, matchesTabPositionUseCase)
        scene.inflate()
        scene.setLoadTime(timestamp)
        currentStackScene = scene
        setStackView(scene.rootView)
    }

    private fun releaseStackScene() {
        // Exits the transition first and then releases the scene. Nulling both fields makes a
        // second call, such as from onDestroyView after render, harmless.
        stackTransition?.exit()
        currentStackScene?.release()
        stackTransition = null
        currentStackScene = null
    }

    private fun showSnackbar(view: View, result: Result) {
        // Only one snackbar is kept: the previous one is dismissed before a new one is made.
        dismissSnackbar()
        snackbar = null
        snackbar = Snackbar.make(
            view,
            when (result) {
                // Success shows an indefinite message with no action. Failure gets an undo action
                // that sends BackAction and is shortened to LENGTH_SHORT.
                Result.Success -> R.string.stack_accept_snackbar_message
                Result.Failure -> R.string.stack_connect_snackbar_message
            },
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            if (result == Result.Failure) {
                setAction(R.string.undo) { viewModel.dispatchAction(BackAction) }
                duration = Snackbar.LENGTH_SHORT
            }

            val snackbarLayout: View = this.getView()
            // The text view is found by the Material library's own id so its style and letter
            // spacing can be changed after make().
            val textView = snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            TextViewCompat.setTextAppearance(textView, R.style.Text_14_White_Medium)
            textView.letterSpacing = 0.02F
        }
        snackbar?.show()
    }

    /**
     * Holds the latest snackbar so render can dismiss it on DismissSnackbarState or UndoFinished.
     */
    private var snackbar: Snackbar? = null
    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun currentPosition(): Int? {
        // Returns null when no child provides a stack position. Every caller turns that into 0.
        val sProvider = childFragmentManager.fragments.filterIsInstance<StackPositionProvider>().firstOrNull()
        return sProvider?.getPosition()
    }

    private fun currentPositionWithoutAddOn(): Int? {
        val sProvider = childFragmentManager.fragments.filterIsInstance<StackPositionProvider>().firstOrNull()
        return sProvider?.getPositionWithoutAddOn()
    }

    private fun findDisplayItem(): DisplayItem? {
        // Returns the item currently shown by the first DisplayItemProvider child, or null when
        // there is none.
        val dProvider = childFragmentManager.fragments.filterIsInstance<DisplayItemProvider>().firstOrNull()
        return dProvider?.getDisplayItem()
    }

    private fun handleMyMatchesResult(result: ActivityResult) {
        // Reads the action name the profile or album screen returned. A missing extra means
        // nothing is dispatched.
        val stringExtra: String? = result.data?.getStringExtra("my_matches_stack_action")
        if (stringExtra != null) {
            try {
                // The name is upper-cased before valueOf, so a lower-case form of a constant name
                // still matches. An unknown name throws IllegalArgumentException, which is caught,
                // and the result is dropped.
                val actionType = ActionTypeMapper.toActionType(ACTIONS.valueOf(stringExtra.uppercase()))
                // A missing profile_id does not abort the action. It yields an empty ProfileId.
                val id = result.data?.getStringExtra("profile_id") ?: ""
                viewModel.dispatchAction(
                    ExternalActionPerformed(
                        actionType = actionType,
                        profileId = ProfileId(id),
                        displayItem = findDisplayItem(),
                        position = currentPosition() ?: 0,
                        positionWithoutDB = currentPositionWithoutAddOn() ?: 0,
                    )
                )
            } catch (e: IllegalArgumentException) {
                getTAG()
            }
        }
    }

    private fun handleReportMisuseResult(result: ActivityResult) {
        // An empty map, including one from a cancelled activity with no data, dispatches nothing.
        val map: Map<String, String> = result.data.toMap()

        if (map.isNotEmpty()) {
            // The report result is forwarded only when the current display item is a ProfileId.
            // Other item types are ignored.
            findDisplayItem()?.let { item ->
                if (item is ProfileId) {
                    viewModel.dispatchAction(
                        ProfileActionResult(
                            item,
                            map,
                            position = currentPosition() ?: 0,
                            positionWithoutDB = currentPositionWithoutAddOn() ?: 0
                        )
                    )
                }
            }
        }
    }

    private fun injectDependencies() {
        InjectorHolder.injector.injectSwipeDRContainerFragment(this)
    }

    /**
     * Stack Card Callbacks
     */
    override fun onCancelRequested() {
        // The stack-card callbacks pass positions through unchanged; only the view model
        // interprets them.
        viewModel.dispatchAction(CancelAction)
    }
    override fun onNegativeAction(profileId: ProfileId, position: Int, positionWithoutAddOn: Int) {
        viewModel.dispatchAction(NegativeAction(profileId, position, positionWithoutAddOn))
    }
    override fun onPositiveAction(profileId: ProfileId, position: Int, positionWithoutAddOn: Int) {
        viewModel.dispatchAction(PositiveAction(profileId, position, positionWithoutAddOn))
    }
    override fun onProfileSelected(profile: ProfileId) {
        viewModel.dispatchAction(ProfileClickAction(profile))
    }

    /**
     * Interfaces
     */
    override fun getTAG(): String = "SwipeDRContainerFragmen"

    /**
     * Valid only between view creation and destruction. Methods reached from delayed coroutines or
     * callbacks rely on the view still existing.
     */
    private val binding: FragmentDrContainerBinding
        get() = getViewBinding()

    override fun getLayoutId(): Int = R.layout.fragment_dr_container

    override fun onResume() {
        super.onResume()
        // Onboarding requested while not resumed is deferred to here. The flag is cleared first,
        // so it runs once.
        if (pendingOnboarding) {
            pendingOnboarding = false
            showOnboarding()
            resumeStackCards()
        }
    }

    override fun onDestroyView() {
        // The scene is released while its views still exist, before the base class tears down the
        // view.
        releaseStackScene()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom sheet is set up first so mBehviour exists before view model output or child
        // callbacks can read it.
        setupBottomSheet()
        connectViewModel()
        trackAppLaunch()
        showDRStackComponent()
        // Sends the current event journey for this profile type so the view model can attach it to
        // later tracking.
        viewModel.dispatchAction(EventJourneyUpdate(ProfileTypeConstants.daily_recommendations, getEventJourney()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede any use of viewModelFactory or the trackers. The view model
        // itself is created lazily later.
        injectDependencies()
    }

    override fun onEvent(event : MatchResult) {
        // Used when a popup result carries no message of its own.
        val errorMessage = "Something went wrong! Please try again later."
        when (event) {
            is ProfileStatusResult -> {
                // Profile status is forwarded after a 100 ms pause. The coroutine belongs to the
                // fragment's lifecycleScope, so it is dropped if the fragment is destroyed first.
                lifecycleScope.launch {
                    delay(100)
                    childFragmentManager.fragments.filterIsInstance<ProfileStatusReceiver>().firstOrNull()?.showProfileStatus(StackProfileStatus(event.profile.id, event.profile.position, event.position))
                }
            }
            is ProfileStatusDetailResult -> {
                lifecycleScope.launch {
                    delay(100)
                    childFragmentManager.fragments.filterIsInstance<ProfileStatusReceiver>().firstOrNull()?.let { fragment ->
                        fragment.showJustJoinedStatus(StackProfileStatus(event.profile.id, event.profile.position, event.position))
                    }
                }
            }
            is JustJoinedEvent -> {
                showJustJoinedDialog(event)
            }
            is OpenPaymentPlansResult -> {
                openPaymentPlans(event.profileId)
            }
            is ShowCardResult -> {
                // Card results go to the first StackCardHandler child. Rollbacks go to the first
                // RollbackHandler, and empty-state changes to the first StackEmptyStateHandler.
                childFragmentManager.fragments.filterIsInstance<StackCardHandler>().firstOrNull()?.onCardResult(event.result)
            }
            is RevertSwipe -> childFragmentManager.fragments.filterIsInstance<RollbackHandler>().firstOrNull()?.rollBackToStart(event.action)
            NoOpResult -> {
                childFragmentManager.fragments.filterIsInstance<StackEmptyStateHandler>().firstOrNull()?.showEmptyState()
            }
            DismissResult -> {
                childFragmentManager.fragments.filterIsInstance<StackEmptyStateHandler>().firstOrNull()?.hideEmptyState()
            }
            is ShowAlertPopupResult -> {
                showAlertPopup(event.title, event.message ?: errorMessage)
            }
            is ShowErrorPopupResult -> {
                showAlertPopup(event.title, event.message ?: errorMessage)
            }
            is ReportMisuseResult -> {
                openReportMisuse(event.map)
            }
            ShowOnboardingResult -> {
                // Onboarding and resuming the cards run only when the fragment is resumed.
                // Otherwise pendingOnboarding defers both to onResume.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showOnboarding()
                    resumeStackCards()
                } else {
                    pendingOnboarding = true
                }
            }
            // Starts the one-shot wait for tab counts before showing the value-prop balloon.
            ShowValuePropResult -> showValuePropAfterCountIsLoaded()
            ShowWelcomeLayerResult -> {
                lifecycleScope.launch {
                    // After 300 ms, ShowFilterAction is sent and the welcome layer is shown as a
                    // child fragment. Closing it sends RefreshAction.
                    delay(300)
                    viewModel.dispatchAction(ShowFilterAction)
                    ValuePropBalloonHelper.showWelcomeLayer(childFragmentManager) {
                        viewModel.dispatchAction(RefreshAction)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Set only by onEvent when onboarding arrives before RESUMED, and cleared by onResume.
     */
    private var pendingOnboarding = false

    override fun render(state: StatusResult) {
        when (state) {
            ShowStackState -> {
                // Returning to the stack shows the stack container and bottom sheet and drops any
                // placeholder scene.
                showStackPlaceholder()
                releaseStackScene()
            }
            is ShowSnackbarState -> {
                showSnackbar(binding.colSnackbar, state.result) }
            // Both states just close the current snackbar, if any.
            DismissSnackbarState, UndoFinished -> dismissSnackbar()
            // A right swipe's action: an accept, or a connect that can still be undone.
            is ShowRelationshipAction -> showSnackbar(binding.colSnackbar, if (state.action == RelationshipAction.Accept) Result.Success else Result.Failure)
            is UpdateNotContactedProfileStatus -> {
                (currentStackScene as? ViewedNowStackScene)?.updateStatus(state.notContactedProfileStatus)
            }
            else -> Unit
        }
    }

    fun onActivityReenter(requestCode: Int, data: Intent?) {
        // Called from outside this fragment. It is forwarded to the stack component, if present.
        val stackFragment = childFragmentManager.fragments.filterIsInstance<DRStackComponentFragment>().firstOrNull()
        stackFragment?.onActivityReenter(requestCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base call runs first, then the result is forwarded to the stack component.
        super.onActivityResult(requestCode, resultCode, data)

        val stackFragment = childFragmentManager.fragments.filterIsInstance<DRStackComponentFragment>().firstOrNull()
        stackFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pagers can set the hint before the fragment is attached, and childFragmentManager throws
        // in that state. The isAdded guard skips forwarding until then.
        if (!isAdded) return
        val stackFragment = childFragmentManager.fragments.filterIsInstance<DRStackComponentFragment>().firstOrNull()
        stackFragment?.setUserVisibleHint(isVisibleToUser)
    }

    private fun refreshStackCards() {
        // Both helpers reach only the first StackCardsHost child. Without one they do nothing.
        val fragment = childFragmentManager.fragments.filterIsInstance<StackCardsHost>().firstOrNull()
        fragment?.onRefreshStack()
    }

    private fun resumeStackCards() {
        val fragment = childFragmentManager.fragments.filterIsInstance<StackCardsHost>().firstOrNull()
        fragment?.onResumeStack()
    }

    override fun onProfileCardClicked(
        profileCard: View,
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants,
        eventJourney: EventJourney?,
        isFromSwipe: Boolean
    ) {
        // Records the opened profile and whether the sheet was expanded when it was opened.
        viewModel.dispatchAction(OpenProfile(ProfileId(profileId), mBehviour.state == BottomSheetBehavior.STATE_EXPANDED))
        val intent = profileDetailsIntentHandler.createIntent().apply {
            putExtras(Bundle().apply {
                putString("profile_type", profileType.toString())
                putString("profile_id", profileId)
                // The detail screen receives a one-item profile list, so it shows just this
                // profile. Its result comes back through profileDetailLauncher.
                putStringArrayList("profiles", arrayListOf(profileId))
                putBoolean("static", true)
                putBoolean("is_from_matches_swipe", true)
            })
            MatchesBaseFragment.putEventJourney(this, getEventJourney())
        }

        // The shared-element transition uses the host activity. requireActivity throws if the
        // fragment is detached.
        profileDetailLauncher.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
    }

    override fun collapseBottomSheet() {
        // Moves the sheet to collapsed. Unlike a drag, this is not blocked by isCollapsible.
        mBehviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Starts true. disableCollapse is one-way, and nothing here sets it back.
     */
    private var isCollapsible = true
    override fun disableCollapse() {
        isCollapsible = false
    }

    override fun onStackRefreshed() {
        // A refreshed stack removes onboarding, informs the view model and then asks the card host
        // to reload, in that order.
        hideOnboarding()
        viewModel.dispatchAction(StackRefreshedAction)
        refreshStackCards()
    }

    private fun hideOnboarding() {
        try {
            // The binding may be gone when this runs from a child callback during teardown. A null
            // here is caught so fragment removal is still attempted.
            binding.belteVanOnboardingPlaceholder.visibility = View.GONE
        } catch (e: NullPointerException) {
            // The binding may already be released.
        }

        try {
            // Removes every onboarding fragment, including duplicates left by repeated
            // showOnboarding calls.
            for (fragment in childFragmentManager.fragments) {
                if (fragment is BelteVanOnboardingFragment)
                    childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            // The fragment manager may no longer accept transactions.
        }
    }

    override fun openAlbum(bundle: Bundle) {
        val intent = Intent(context, AlbumActivity::class.java).apply {
            putExtras(bundle)
            putExtra("is_from_matches_swipe", true)
            // The album gets the caller's extras plus the swipe flag and current journey.
            // RESULT_OK results are handled like profile-detail results.
            MatchesBaseFragment.putEventJourney(this, getEventJourney())
        }
        albumLauncher.launch(intent)
    }

    private fun openPaymentPlans(profileId: String) {
        // Started without a result launcher, so returning from payment plans dispatches nothing.
        val intent = Intent(context, PaymentPlansActivity::class.java)
        intent.putExtra("source", getEventJourney().source)
        intent.putExtra("profile_id", profileId)
        intent.putExtra("payment_referral", PaymentUtils.getPaymentReferralModel(getEventJourney()))
        startActivity(intent)
    }

    /**
     * Builds a fresh journey on every call from this screen's profile type, screen and tab ids
     * plus the fragment arguments. It falls back to an empty EventJourney only if there is no
     * screen id.
     */
    override fun getEventJourney(): EventJourney = getScreenID()?.let { screenId ->
        eventJourneyFactory.create(EventJourney(), getProfileType(), screenId, getTabID(), arguments)
    } ?: EventJourney()

    override fun getProfileType(): ProfileTypeConstants = ProfileTypeConstants.daily_recommendations
    override fun getScreenID(): SCREEN = SCREEN.STACKED
    override fun getTabID(): TAB = TAB.MATCHES

    fun setStackView(view: View) {
        // Scene.enter swaps the contents of fragmentPlaceholderNoResultCase for the given view.
        // The scene is kept so releaseStackScene can exit it.
        stackTransition = Scene(binding.fragmentPlaceholderNoResultCase, view).also {
            it.enter()
        }
    }

    override fun onStackCardAction(stackCardActions: StackCardAction, position: Int, positionWithoutAddOn: Int) {
        // Seen, Remove and Close send only the profile id. Shortlist, Ignore, Cta, Skip and Card
        // also send both positions, and Cta adds its cta value.
        when (stackCardActions) {
            is StackCardAction.Shortlist -> viewModel.dispatchAction(ShortlistProfileAction(stackCardActions.profileId, position, positionWithoutAddOn))
            is StackCardAction.Ignore -> viewModel.dispatchAction(IgnoreProfileAction(stackCardActions.profileId, position, positionWithoutAddOn))
            is StackCardAction.Cta -> viewModel.dispatchAction(ProfileCtaAction(stackCardActions.cta, stackCardActions.profileId, position, positionWithoutAddOn))
            is StackCardAction.Seen -> viewModel.dispatchAction(ProfileSeenAction(stackCardActions.profileId))
            is StackCardAction.Remove -> viewModel.dispatchAction(ProfileRemoveAction(stackCardActions.profileId))
            is StackCardAction.Close -> viewModel.dispatchAction(ProfileCloseAction(stackCardActions.profileId))
            is StackCardAction.Skip -> viewModel.dispatchAction(ProfileSkipAction(stackCardActions.profileId, position, positionWithoutAddOn))
            is StackCardAction.Card -> viewModel.dispatchAction(ProfileCardAction(stackCardActions.profileId, position, positionWithoutAddOn))
            else -> Unit
        }
    }

}

/*
 * Hosts a swipeable stack of match cards with a header, a connected-profiles bottom sheet, an
 * onboarding placeholder, snackbars, a tooltip and dialogs, and turns user input into
 * SwipeMatchesContainerViewModel Actions. In onViewCreated it wires the header and sheet, adds
 * MatchesStackComponentFragment as a child, and then connects the view model. After that, render
 * applies state ViewEvents to views and onEvent handles one-off ViewEvents. Effects meant for the
 * stack are not sent through stored references. Instead, each effect scans
 * childFragmentManager.fragments for children implementing the matching interface. Results from
 * the report-misuse, refine, profile-detail and album screens return through onActivityResult by
 * request code and become further Actions.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.MatchesStackComponentFragment
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.BelteVanOnboardingFragment
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.matches.BaseFragment as MatchesBaseFragment
import com.zalvara.android.ui.matches.revamp.MatchesTabsHost
import com.zalvara.android.ui.matches.revamp.NoResultTextProvider
import com.zalvara.android.ui.matches.revamp.TrackingScreen
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.ui.search.refine.RefineActivity
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import com.zalvara.android.utils.extensions.toMap
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.shaaditech.helpers.fragment.BaseFragment
import com.shaaditech.helpers.view.connector.FlowVMConnector
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import cardid.CardIdentifier
import connectedsheet.ConnectedSheetHost
import connectedsheet.ConnectedSheetListener
import ctatracking.CtaBlockedEvent
import bindings.JustJoinedDialogBinding
import databinding.SwipeMatchesContainerBinding
import app.di.InjectorHolder
import home.LoaderHelper
import home.SubTabNavigator
import journey.EventJourney
import journeyfactory.EventJourneyFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import matchescard.ProfileCardListener
import nudge.ContentMetaData
import nudge.NudgeOnBoardingLauncher
import nudgedialogs.NudgeDialogs
import onboardingtracking.MatchesOnBoardingTracking
import payments.PaymentsFlowLauncher
import pitchbanner.AcceptPitchBanner
import pitchbanner.ConnectPitchBanner
import profiledetail.ProfileDetailsIntentHandler
import stackcard.AcceptPitchListener
import stackcard.ConnectPitchListener
import stackcard.ConnectedProfileListener
import stackcard.ProfileOpenListener
import stackcard.RefineResultListener
import stackcard.RollbackHandler
import stackcard.StackCardAction
import stackcard.StackCardActionListener
import stackcard.StackCardListener
import stackcard.SwipeController
import stackevents.ActionTypeMapper
import stackevents.CurrentCardProvider
import stackevents.DailyLimitHandler
import stackevents.StackController
import stackevents.StackDataListener
import stackevents.StackOnboardingCallbacks
import stackevents.StackScreenCallbacks
import swipecontainer.BlockDailyLimitReachedAcceptEffect
import swipecontainer.BlockDailyLimitReachedConnectEffect
import app.matches.swipe.BlockDailyLimitReachedEvent
import swipecontainer.CallCapturedApiEvent
import app.matches.swipe.ClearFiltersEvent
import app.matches.swipe.CloseScreenEffect
import app.matches.swipe.DismissEvent
import app.matches.swipe.DismissOverlayEffect
import app.matches.swipe.ErrorEvent
import swipecontainer.FiltersApplied
import swipecontainer.FiltersCleared
import swipecontainer.HideSnackbar
import app.matches.swipe.Idle
import swipecontainer.LaunchPaymentsFlow
import app.matches.swipe.NavigateEffect
import swipecontainer.NoResults
import app.matches.swipe.OpenFilterEvent
import swipecontainer.ResultsAvailable
import app.matches.swipe.RetryEvent
import app.matches.swipe.RollBackEvent
import app.matches.swipe.RollBackToStartEvent
import app.matches.swipe.ScrollToTopEvent
import swipecontainer.ShowAlertEvent
import app.matches.swipe.RefineEvent
import app.matches.swipe.ShowEmptyStateEvent
import app.matches.swipe.ShowJustJoinUpgradeToConnectEvent
import swipecontainer.ShowSnackbar
import swipecontainer.SnackbarType
import app.matches.swipe.StartReportMisuseWizardEvent
import app.matches.swipe.SwipeBackEvent
import swipecontainer.SwipeMatchesContainerViewModel
import app.matches.swipe.ViewEvent
import swipeonboarding.SwipeOnboardingListener
import switcher.ICanSwitchBetweenMatchesListingAndStack
import switcher.SwitcherCallbacks
import vmconnector.FlowVMListener
import javax.inject.Inject

/**
 * Each implemented interface is a callback entry point, and most implementations below do nothing
 * but send one viewModel.onAction. Dependencies are injected in onCreate, so they must not be read
 * before that.
 */
class BelteVanContainerFragment : BaseFragment<SwipeMatchesContainerBinding>(),
    FlowVMListener<ViewEvent, ViewEvent>, StackCardListener, ConnectedSheetHost, TrackingScreen,
    StackScreenCallbacks, ProfileCardListener, StackCardActionListener, AcceptPitchListener,
    ConnectPitchListener, StackOnboardingCallbacks, ConnectedProfileListener, ProfileOpenListener,
    SwipeOnboardingListener, SwitcherCallbacks {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventJourneyFactory: EventJourneyFactory

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    @Inject
    lateinit var iMatchesOnBoardingTracking: MatchesOnBoardingTracking

    /**
     * Assigned only in setupHeaderAndSheet during onViewCreated. collapseBottomSheet and
     * openProfileDetail read it, so calling them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBehviour: BottomSheetBehavior<ConstraintLayout>
    /**
     * Holds the currently shown snackbar so that a new snackbar or a HideSnackbar state can
     * dismiss it first.
     */
    private var snackbar: Snackbar? = null
    /**
     * The tooltip shown for OpenFilterEvent is kept here so that hideOverlays can dismiss it and
     * release it.
     */
    private var balloon: Balloon? = null
    /**
     * True only between onAttach and onDetach. hideOverlays returns early when it is false.
     */
    private var attached = false
    /**
     * Created lazily with the injected factory and scoped to this fragment. The first access must
     * come after injectDependencies has run in onCreate.
     */
    val viewModel: SwipeMatchesContainerViewModel by viewModels { viewModelFactory }
    /**
     * Despite its name, this field only gates bottom-sheet dragging in onStateChanged. It starts
     * true, and in this code only enableBottomSheetDrag assigns it, setting it to false. The
     * setUserVisibleHint parameter of the same name shadows it and does not change it.
     */
    private var isVisibleToUser = true
    private val TAG = "BelteVanContainerFragment"

    override fun getLayoutId(): Int {
        return R.layout.fragment_swipe_matches_container
    }

    override fun getTAG(): String = TAG

    /**
     * Called on ShowEmptyStateEvent, right after the onboarding placeholder is added.
     */
    private fun notifyChildrenOnDataFetch() {
        childFragmentManager.fragments.forEach {
            if (it is StackDataListener) it.onDataFetched()
        }
    }

    /**
     * Called only after RefineActivity returns result code 123 for request 122.
     */
    private fun notifyChildrenOnRefresh() {
        childFragmentManager.fragments.forEach {
            if (it is RefineResultListener) it.onRefineApplied()
        }
    }

    /**
     * Called last in onViewCreated, so the binding and the child fragments exist before the first
     * render or onEvent arrives.
     */
    private fun connectViewModel() {
        // render and onEvent are delivered from the CREATED state onward, scoped to this
        // fragment's view lifecycle.
        FlowVMConnector(this, viewModel).connect(viewLifecycleOwner.lifecycleScope, FlowVMConnector.LaunchWhen.CREATED)
    }

    /**
     * Each read of eventJourney goes through getEventJourney, which builds a new journey. The
     * evtRef and the referral model therefore come from two separate journey instances.
     */
    private fun launchPayments(referralId: String) {
        paymentsFlowLauncher.launch(
            requireContext(),
            eventJourney.evtRef,
            PaymentUtils.getPaymentReferralModel(eventJourney),
            referralId
        )
    }

    /**
     * Hides the placeholder and removes every BelteVanOnboardingFragment child. A
     * NullPointerException from a missing binding and an IllegalStateException from the
     * transaction are caught and ignored, so callers such as hideOverlays can call this at any
     * lifecycle point. commitAllowingStateLoss lets the removal run even after state is saved.
     */
    private fun hideOnboarding() {
        try {
            binding.belteVanOnboardingPlaceholder.visibility = View.GONE
        } catch (e: NullPointerException) {
        }
        try {
            childFragmentManager.fragments.forEach {
                if (it is BelteVanOnboardingFragment) {
                    childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        } catch (e: IllegalStateException) {
        }
    }


    private fun setupHeaderAndSheet() {
        // Each header button sends exactly one action: filter sends FilterClicked, notification
        // sends NotificationClicked, and switcher sends SwitcherClicked. The handler names do not
        // match these actions.
        binding.header.btnFilter.setOnClickListener { cancelWithResult(it) }
        binding.header.btnNotification.setOnClickListener { handleCloseClick(it) }
        binding.header.btnSwitcher.setOnClickListener { isCollapseAlbumRequested(it) }

        // replace, not add, so a re-created view does not leave a second
        // StackConnectedListBottomsheet in the same container.
        childFragmentManager.beginTransaction()
            .replace(binding.connectedBottomsheet.fragmentContainer.id, StackConnectedListBottomsheet.newInstance())
            .commit()

        mBehviour = BottomSheetBehavior.from(binding.connectedBottomsheet.bottomSheet)
        // The sheet always starts collapsed. The callback below snaps it back to collapsed when a
        // drag starts while dragging is blocked.
        mBehviour.state = BottomSheetBehavior.STATE_COLLAPSED
        mBehviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, f1: Float) {
                // Slide callbacks can arrive after the fragment is removed. The isAdded check and
                // the caught IllegalStateException keep childFragmentManager from being used at
                // that point.
                if (!isAdded) return
                try {
                    childFragmentManager.fragments.forEach {
                        if (it is ConnectedSheetListener) it.onBottomSheetSlide(f1)
                    }
                } catch (e: IllegalStateException) {
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING && isVisibleToUser) {
                    // dragging stays blocked until enableBottomSheetDrag() is called
                    mBehviour.state = BottomSheetBehavior.STATE_COLLAPSED
                    return
                }
                // Every state change that passes the drag block, including settling and hidden, is
                // forwarded to ConnectedSheetListener children.
                childFragmentManager.fragments.forEach {
                    if (it is ConnectedSheetListener) it.onBottomSheetStateChanged(newState)
                }
                // Only settled states reach the view model. For example, STATE_EXPANDED sends
                // BottomSheetStateChanged(true), STATE_COLLAPSED sends
                // BottomSheetStateChanged(false), and STATE_SETTLING sends nothing.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewModel.onAction(Actions.BottomSheetStateChanged(newState == BottomSheetBehavior.STATE_EXPANDED))
                }
            }
        })
    }

    /**
     * The clicked view is ignored. These three handlers exist only to send their action.
     */
    private fun cancelWithResult(view: View) {
        viewModel.onAction(Actions.FilterClicked)
    }

    private fun handleCloseClick(view: View) {
        viewModel.onAction(Actions.NotificationClicked)
    }

    private fun isCollapseAlbumRequested(it: View) {
        viewModel.onAction(Actions.SwitcherClicked)
    }

    /**
     * Builds a full-screen dialog for the tapped profile. Upgrade sends UpgradePitchClicked with
     * just_join and the profile id. Later and close both send JustJoinDismissed. A tap outside
     * cancels the dialog without sending any action, because no cancel listener is set.
     */
    private fun showJustJoinedDialog(event: ShowJustJoinUpgradeToConnectEvent) {
        val dialog = AppCompatDialog(context, R.style.FullScreenDialog)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val justJoin = JustJoinedDialogBinding.inflate(dialog.layoutInflater)
        justJoin.profileImage.loadCircularImageOfProfile(event.profileIcon.photo)
        justJoin.upgradeButton.setOnClickListener {
            viewModel.onAction(
                Actions.UpgradePitchClicked(
                    Actions.UpgradePitchClicked.PitchType.just_join,
                    event.id
                )
            )
            dialog.dismiss()
        }
        justJoin.laterButton.setOnClickListener {
            viewModel.onAction(Actions.JustJoinDismissed)
            dialog.dismiss()
        }
        justJoin.closeButton.setOnClickListener {
            viewModel.onAction(Actions.JustJoinDismissed)
            dialog.dismiss()
        }
        justJoin.headingText.text = getString(
            R.string.just_joined_heading_premium,
            event.profileIcon.displayName
        )
        dialog.setContentView(justJoin.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // CTA-blocked tracking is sent as soon as the dialog appears, whatever button the user
        // picks later. It uses the raw id string inside the ProfileId.
        sendCtaBlockedTracking(event.id.id, getEventJourney())
    }

    private fun showOnboardingPlaceholder() {
        // add, not replace, so each call adds another onboarding child. hideOnboarding removes all
        // of them.
        childFragmentManager.beginTransaction()
            .add(
                binding.belteVanOnboardingPlaceholder.id,
                BelteVanOnboardingFragment.newInstance(profileType)
            )
            .commitAllowingStateLoss()
        binding.belteVanOnboardingPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Every map entry becomes a string extra. Request code 111 routes the result to the
     * report-misuse branch of onActivityResult.
     */
    private fun launchReportMisuse(map: Map<String, String>) {
        val intent = Intent(context, ReportMisuseActivity::class.java)
        map.keys.forEach {
            intent.putExtra(it, map[it])
        }
        startActivityForResult(intent, 111)
    }


    /**
     * The event combines the member id from preferences, the viewed profile id, fixed client
     * fields and the current journey id. It is sent in batch under the cta_blocked_tracking
     * schema.
     */
    private fun sendCtaBlockedTracking(profileId: String, journey: EventJourney) {
        snowPlowBatchTracker.track(
            Schema.cta_blocked_tracking,
            CtaBlockedEvent(
                AppPreferenceHelper.getInstance(requireContext()).memberId,
                profileId,
                "connect_clicked",
                "9.25.2",
                "native-android",
                journey.journeyId
            ).toEventData()
        )
    }

    /**
     * Showing the matches no-result text turns off the global ISFIRSTNORECOMMENDATION flag if it
     * was set. The title and button text come from NoResultTextProvider for the given profile
     * type.
     */
    private fun setupValuePropText(constants: ProfileTypeConstants) {
        if (constants == ProfileTypeConstants.matches && AppConstants.ISFIRSTNORECOMMENDATION) {
            AppConstants.ISFIRSTNORECOMMENDATION = false
        }
        val vprBalloonData = NoResultTextProvider.getTexts(requireContext(), constants)
        binding.noResultCase.title.text = vprBalloonData.title
        binding.noResultCase.button.text = vprBalloonData.ctaText
        binding.noResultCase.button.setOnClickListener { openMoreMatches(it) }

    }

    private fun openMoreMatches(it: View) {
        // The host activity must implement SubTabNavigator. Otherwise this cast throws.
        with(activity as SubTabNavigator) {
            openSubTab(AppConstants.SUBTAB.MORE_MATCHES)
        }
    }

    /**
     * Shows a Balloon below the anchor, sized as a ratio of the screen width. For example, 0.875
     * on a 400dp-wide screen gives 350dp. Tapping the body does not dismiss it. It closes after
     * 1500 ms or when the close button is tapped. The Balloon is returned so the caller can
     * dismiss it early.
     */
    @SuppressLint("Range")
    private fun showTooltip(anchor: View, text: String, width: Float): Balloon {
        val builderB = Balloon.Builder(anchor.context)
        builderB.setWidthRatio(width)
        builderB.setLayout(R.layout.tooltip_text_with_cross)
        builderB.setArrowOrientation(ArrowOrientation.TOP)
        builderB.setArrowDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_tooltip_arrow
            )
        )
        builderB.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.verification_popup_background
            )
        )
        builderB.setArrowSize(20)
        builderB.setDismissWhenClicked(false)
        builderB.setAutoDismissDuration(1500L)
        val balloon: Balloon = builderB.build()

        // Both views are looked up as nullable. If the layout lacks an id, the text or the close
        // handler is skipped instead of throwing.
        val txtMessage: TextView? = balloon.getContentView().findViewById(R.id.txt_message)
        txtMessage?.text = text
        val btnClose: ImageButton? = balloon.getContentView().findViewById(R.id.btn_close)
        btnClose?.setOnClickListener { dismissBalloon(balloon, it) }
        balloon.showAlignBottom(anchor)
        return balloon

    }

    private fun dismissBalloon(balloon: Balloon, view: View) {
        balloon.dismiss()
    }

    /**
     * Only one snackbar exists at a time: the previous one is dismissed first. LENGTH_INDEFINITE
     * keeps it visible until HideSnackbar arrives or another snackbar replaces it. Only Connected
     * gets an Undo action, and that action sends UndoClicked.
     */
    private fun showSnackbar(view: View, event: SnackbarType) {
        dismissSnackbar()
        snackbar = null
        val text = when (event) {
            SnackbarType.Accepted -> R.string.stack_accept_snackbar_message
            SnackbarType.Connected -> R.string.stack_connect_snackbar_message
        }
        // This local val shadows the field. The field is set to it just before show.
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
        if (event == SnackbarType.Connected) {
            snackbar.setAction(R.string.undo, this::undoClicked)
            snackbar.setActionTextColor(-1)
        }
        val snackbarText =
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        TextViewCompat.setTextAppearance(snackbarText, R.style.Text_14_White_Medium)
        snackbarText.letterSpacing = 0.02f

        this.snackbar = snackbar
        snackbar.show()
    }

    private fun undoClicked(view: View) {
        viewModel.onAction(Actions.UndoClicked)
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    /**
     * Fixed to matches. The profileType reads in the onboarding, nudge and journey code all
     * resolve here.
     */
    override fun getProfileType(): ProfileTypeConstants = ProfileTypeConstants.matches

    override fun onCardsFinished() {
        viewModel.onAction(Actions.CardsFinished)
    }

    /**
     * Shows the no-result block and disables the filter button. The ResultsAvailable state in
     * render undoes both.
     */
    override fun onNoMoreProfiles() {
        binding.noResultCase.root.visibility = View.VISIBLE
        binding.header.btnFilter.isEnabled = false
        setupValuePropText(ProfileTypeConstants.matches)
    }

    override fun showConnectedBottomSheet() {
        binding.connectedBottomsheet.bottomSheet.visibility = View.VISIBLE
    }

    /**
     * Order: remove the onboarding overlay, tell the view model, and then tell StackDataListener
     * children that the tab refreshed.
     */
    override fun onOnboardingCompleted() {
        hideOnboarding()
        viewModel.onAction(Actions.OnboardingCompleted)
        notifyChildrenOnRefreshTab()
    }

    /**
     * Returns the current card id from the first CurrentCardProvider child, or null when no child
     * provides one. Callers use it as the id of the card in view.
     */
    private fun findRefreshableTab(): CardIdentifier? {
        childFragmentManager.fragments.forEach {
            if (it is CurrentCardProvider) return it.getCurrentCardId()
        }
        return null
    }

    override fun openProfileDetail(
        profileCard: View,
        profileId: String,
        position: Int,
        profile_type: ProfileTypeConstants,
        eventJourney: EventJourney?,
        swiped: Boolean,
    ) {
        // Records whether the connected sheet was expanded when the profile was opened.
        viewModel.onAction(Actions.ProfileOpened(ProfileId(profileId), mBehviour.state == BottomSheetBehavior.STATE_EXPANDED))
        // Opens the detail screen with a one-item profile list containing only this id. Request
        // code 2026 sends the result to the same branch as openAlbum.
        val profileDetailsIntent = profileDetailsIntentHandler.createIntent().apply {
            val bundle = Bundle()
            bundle.putString("profile_type", profile_type.toString())
            bundle.putString("profile_id", profileId)
            bundle.putStringArrayList("profiles", arrayListOf(profileId))
            bundle.putBoolean("static", true)
            bundle.putBoolean("is_from_matches_swipe", true)
            putExtras(bundle)
            MatchesBaseFragment.putEventJourney(this, getEventJourney())
        }
        // Scene-transition options with no shared elements.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity()
        )
        startActivityForResult(profileDetailsIntent, 2026, options.toBundle())
    }

    override fun onCardDisplayed(profileId: ProfileId, originalPosition: Int, position: Int) {
        // Only the profile id is forwarded. Both positions are dropped.
        viewModel.onAction(Actions.CardDisplayed(profileId))
    }

    override fun onCardSwiped(
        profileId: ProfileId,
        originalPosition: Int,
        position: Int,
    ) {
        viewModel.onAction(Actions.CardSwiped(profileId))
    }

    /**
     * The four pitch callbacks follow one pattern: a shown banner sends SurfacedUpgradePitch and a
     * click sends UpgradePitchClicked, each with its pitch type.
     */
    override fun onConnectPitchShown(banner: ConnectPitchBanner) {
        viewModel.onAction(Actions.SurfacedUpgradePitch(Actions.SurfacedUpgradePitch.PitchType.connect_pitch))
    }

    override fun onAcceptPitchShown(banner: AcceptPitchBanner) {
        viewModel.onAction(Actions.SurfacedUpgradePitch(Actions.SurfacedUpgradePitch.PitchType.accept_pitch))
    }

    override fun onConnectPitchClicked(banner: ConnectPitchBanner) {
        viewModel.onAction(Actions.UpgradePitchClicked(Actions.UpgradePitchClicked.PitchType.connect_pitch))
    }

    override fun onAcceptPitchClicked(banner: AcceptPitchBanner) {
        viewModel.onAction(Actions.UpgradePitchClicked(
            Actions.UpgradePitchClicked.PitchType.accept_pitch
        ))
    }

    override fun onConnectedProfileClicked(profile: ProfileId) {
        viewModel.onAction(Actions.ConnectedProfileClicked(profile))
    }

    override fun collapseBottomSheet() {
        mBehviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Maps each StackCardAction subtype one-to-one onto the Actions case of the same name,
     * carrying the profile id. ConnectWithMessage also carries the message. Card positions are not
     * forwarded.
     */
    override fun onStackCardAction(
        stackCardActions: StackCardAction,
        cardPosition: Int,
        currentPosition: Int,
    ) {
        when (stackCardActions) {
            is StackCardAction.Decline -> viewModel.onAction(Actions.CardDecline(stackCardActions.profileId))
            is StackCardAction.Shortlist -> viewModel.onAction(Actions.CardShortlist(stackCardActions.profileId))
            is StackCardAction.ConnectWithMessage -> viewModel.onAction(
                Actions.CardConnectWithMessage(
                    stackCardActions.profileId,
                    stackCardActions.message
                )
            )
            is StackCardAction.Hide -> viewModel.onAction(Actions.CardHide(stackCardActions.profileId))
            is StackCardAction.Accept -> viewModel.onAction(Actions.CardAccept(stackCardActions.profileId))
            is StackCardAction.Rewind -> viewModel.onAction(Actions.CardRewind(stackCardActions.profileId))
            is StackCardAction.Connect -> viewModel.onAction(Actions.CardConnect(stackCardActions.profileId))
            is StackCardAction.Skip -> viewModel.onAction(Actions.CardSkip(stackCardActions.profileId))
        }
    }

    /**
     * Uses the same request code 2026 as the profile detail screen, so album results go through
     * the same onActivityResult branch.
     */
    override fun openAlbum(bundle: Bundle) {
        val albumIntent = Intent(context, AlbumActivity::class.java)
        albumIntent.putExtras(bundle)
        albumIntent.putExtra("is_from_matches_swipe", true)
        MatchesBaseFragment.putEventJourney(albumIntent, eventJourney)
        startActivityForResult(albumIntent, 2026)
    }

    override fun hideOverlays() {
        // Does nothing while detached, since hideOnboarding would use childFragmentManager. The
        // tooltip reference is cleared after dismissal so it is not dismissed twice.
        if (!attached) return
        hideOnboarding()
        balloon?.let {
            it.dismiss()
            balloon = null
        }
    }

    /**
     * Applies persistent state. NoResults and ResultsAvailable are inverses. NoResults shows the
     * no-result block, hides the sheet and disables filtering. ResultsAvailable reverses all
     * three. Any other ViewEvent is ignored here.
     */
    override fun render(state: ViewEvent) {
        when (state) {
            FiltersCleared -> {
                binding.header.imgFilterIndicator.visibility = View.GONE
            }
            FiltersApplied -> {
                binding.header.imgFilterIndicator.visibility = View.VISIBLE
            }
            NoResults -> {
                onNoMoreProfiles()
                binding.connectedBottomsheet.root.visibility = View.GONE
            }
            HideSnackbar -> {
                dismissSnackbar()
            }
            is ShowSnackbar -> {
                showSnackbar(binding.colSnackbar, state.snackbarType)
            }
            ResultsAvailable -> {
                binding.noResultCase.root.visibility = View.GONE
                binding.connectedBottomsheet.root.visibility = View.VISIBLE
                binding.header.btnFilter.isEnabled = true
            }
            else -> {
            }
        }
    }

    /**
     * Handles one-off events. Most are broadcast to every child implementing the relevant
     * interface, so a child without that interface never sees them.
     */
    override fun onEvent(event: ViewEvent) {
        when (event) {
            is RefineEvent -> {
                openRefine(event.searchKey, event.profileType)
            }
            DismissOverlayEffect -> {
                // Hides the loader through a new LoaderHelper built on the current context.
                LoaderHelper(context).showLoader(false)
            }
            CloseScreenEffect -> {
            }
            NavigateEffect -> {
                // Switches to the listing only when the parent fragment implements
                // ICanSwitchBetweenMatchesListingAndStack. Otherwise the event does nothing.
                val parent = parentFragment
                if (parent is ICanSwitchBetweenMatchesListingAndStack) {
                    parent.switchToListing()
                }
            }
            is BlockDailyLimitReachedAcceptEffect -> {
                // Forwarding to DailyLimitHandler children waits 100 ms. The coroutine runs in the
                // fragment's lifecycleScope, not the view's.
                lifecycleScope.launch {
                    delay(100)
                    getTAG()
                    "onEventRollback: " + event.reason
                    childFragmentManager.fragments.forEach {
                        if (it is DailyLimitHandler) it.onAcceptLimitReached(event)
                    }
                }
            }
            is BlockDailyLimitReachedConnectEffect -> {
                lifecycleScope.launch {
                    delay(100)
                    getTAG()
                    "onEventRollback: " + event.reason
                    childFragmentManager.fragments.forEach {
                        if (it is DailyLimitHandler) it.onConnectLimitReached(event)
                    }
                }
            }
            RetryEvent -> {
                childFragmentManager.fragments.forEach {
                    if (it is StackController) it.retry()
                }
            }
            DismissEvent -> {
                childFragmentManager.fragments.forEach {
                    if (it is SwipeController) it.dismissCard()
                }
            }
            SwipeBackEvent -> {
                childFragmentManager.fragments.forEach {
                    if (it is SwipeController) it.swipeBack()
                }
            }
            ScrollToTopEvent -> {
                childFragmentManager.fragments.forEach {
                    if (it is StackController) it.scrollToTop()
                }
            }
            ClearFiltersEvent -> {
                childFragmentManager.fragments.forEach {
                    if (it is StackController) it.clearFilters()
                }
            }
            is ShowJustJoinUpgradeToConnectEvent -> {
                showJustJoinedDialog(event)
            }
            is RollBackToStartEvent -> {
                // Both RollBackToStartEvent and RollBackEvent call rollBackToStart on
                // RollbackHandler children, passing the event's undo message.
                childFragmentManager.fragments.forEach {
                    if (it is RollbackHandler) it.rollBackToStart(event.undoMessage)
                }

            }
            is RollBackEvent -> childFragmentManager.fragments.forEach {
                if (it is RollbackHandler) it.rollBackToStart(event.undoMessage)
            }
            is StartReportMisuseWizardEvent -> launchReportMisuse(event.data)
            ShowEmptyStateEvent -> {
                // The onboarding placeholder is added before StackDataListener children are told
                // that data was fetched.
                showOnboardingPlaceholder()
                notifyChildrenOnDataFetch()
            }
            OpenFilterEvent -> {
                // The tooltip is anchored on the switcher button and stored so that hideOverlays
                // can dismiss it.
                balloon = showTooltip(binding.header.btnSwitcher, "Tap to Switch to List View", 0.875f)
            }
            is LaunchPaymentsFlow -> launchPayments(event.referralId)
            is ErrorEvent -> {
                // A null message falls back to the generic text. The header or title is passed as
                // given.
                showAlertPopup(event.header, event.message ?: "Something went wrong! Please try again later.")
            }
            is ShowAlertEvent -> {
                showAlertPopup(event.title, event.message ?: "Something went wrong! Please try again later.")
            }
            is BlockDailyLimitReachedEvent -> {
                // NudgeShown is sent before the sheet appears. SheetNudgeDismissed is sent from
                // the dismissal callback.
                viewModel.onAction(
                    Actions.NudgeShown
                )
                NudgeDialogs.showDailyLimitNudge(childFragmentManager) {
                    viewModel.onAction(
                        Actions.SheetNudgeDismissed
                    )
                }
            }
            is CallCapturedApiEvent -> {
                // Shows the tab nudge only when the parent is a MatchesTabsHost whose current tab
                // exists and is at position 3. Otherwise the event is dropped. The nudge is
                // anchored to that tab's view, and dismissing it sends TabNudgeDismissed.
                val parent = parentFragment
                if (parent is MatchesTabsHost) {
                    val obContent = parent.getCurrentTab()
                    if (obContent != null) {
                        if (obContent.position == 3) {
                            val profileType = profileType
                            viewModel.onAction(
                                Actions.NudgeShown
                            )
                            val context = requireContext()
                            val tabView = obContent.view
                            NudgeDialogs.showTabNudge(
                                context,
                                profileType,
                                tabView,
                                iMatchesOnBoardingTracking
                            ) {
                                viewModel.onAction(
                                    Actions.TabNudgeDismissed
                                )
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Report misuse: the result code is not checked. ReportMisuseSubmitted is sent only when
        // the returned extras are non-empty and the current card id is a ProfileId.
        if (requestCode == 111) {
            val keysMap = data.toMap()
            if (keysMap.isNotEmpty()) {
                findRefreshableTab()?.let { tabId ->
                    if (tabId is ProfileId) {
                        viewModel.onAction(
                            Actions.ReportMisuseSubmitted(
                                tabId,
                                keysMap
                            )
                        )
                    }
                }
            }
        } else if (requestCode == 122) {
            // Refine counts only with result code 123. Any other result leaves filters and
            // children untouched.
            if (resultCode == 123) {
                viewModel.onAction(Actions.RefineApplied)
                notifyChildrenOnRefresh()
            }
        } else if (requestCode == 2026) {
            // Profile detail or album result with RESULT_OK: the action name must match an ACTIONS
            // constant. It is then mapped to an action type and sent together with the returned
            // profile id (empty if absent) and the current card id.
            val actionName = data?.getStringExtra("my_matches_stack_action")
            if (resultCode == Activity.RESULT_OK) {
                if (actionName != null) {
                    try {
                        ACTIONS.valueOf(actionName).let {
                            val event = ActionTypeMapper.toActionType(it)
                            val profileId = data?.getStringExtra("profile_id") ?: ""
                            viewModel.onAction(
                                Actions.ExternallyPerformedAction(
                                    event,
                                    ProfileId(profileId),
                                    findRefreshableTab(),
                                )
                            )
                        }
                    } catch (e: IllegalArgumentException) {
                        // unknown action names are ignored
                        getTAG()
                    }
                }
            } else {
                // Any result other than RESULT_OK that carries a non-blank profile id launches the
                // album_view nudge onboarding. Its callback swipes back the first SwipeController
                // child, if there is one.
                val profileId = data?.getStringExtra("profile_id") ?: ""
                if (profileId.isNotBlank()) {
                    nudgeOnBoardingLauncher.launch(
                        childFragmentManager,
                        ContentMetaData(
                            profileId,
                            "album_view",
                            profileType,
                            ScreenType.Listing,
                            eventJourney
                        ),
                        this@BelteVanContainerFragment,
                        {
                            val swipeController = childFragmentManager.fragments
                                .firstOrNull { it is SwipeController } as? SwipeController
                            swipeController?.swipeBack()
                        }
                    )
                }
            }
        }
    }

    private fun openRefine(pgSearchResults: String, profileType: ProfileTypeConstants) {
        // Repeated taps are debounced. An empty search id opens nothing and leaves the global
        // filter flag unchanged.
        if (ZalvaraUtils.isDoubleClicked()) {
            return
        }
        if (!TextUtils.isEmpty(pgSearchResults)) {
            MyApplication.getInstance().setFilterSelected(true)
            val refinePageIntent = Intent(activity, RefineActivity::class.java)
            val bundle = Bundle()
            bundle.putString("pg_searchresults_id", pgSearchResults)
            bundle.putString("profile_type", profileType.toString())
            refinePageIntent.putExtras(bundle)
            startActivityForResult(refinePageIntent, 122)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs here, before onViewCreated and before any viewModel access.
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    @Inject
    lateinit var snowPlowBatchTracker: SnowPlowBatchTracker

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailsIntentHandler

    /**
     * attached is set here and cleared in onDetach. It only gates hideOverlays.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
    }

    private fun injectDependencies() {
        InjectorHolder.injector.injectBelteVanContainerFragment(this)
    }

    /**
     * Order matters: the sheet and header first, then the stack child, and then the view-model
     * connection that starts render and onEvent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeaderAndSheet()
        addMatchesStack()
        connectViewModel()
    }

    /**
     * replace keeps a single MatchesStackComponentFragment in the container across view
     * re-creation.
     */
    private fun addMatchesStack() {
        childFragmentManager.beginTransaction()
            .replace(
                binding.matchesStack.id,
                MatchesStackComponentFragment()
            )
            .commit()
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    /**
     * getScreenID never returns null here, so the factory builds a journey from a blank
     * EventJourney, the profile type, the screen, the tab and the arguments. The blank
     * EventJourney is returned only when that chain yields null. Each call creates a new instance.
     */
    override fun getEventJourney(): EventJourney {
        screenID?.let {
            eventJourneyFactory.create(
                EventJourney(),
                profileType,
                it,
                tabID,
                arguments
            )
        }?.let {
            return it
        }

        return EventJourney()
    }

    override fun getScreenID(): SCREEN = SCREEN.STACKED

    override fun getTabID(): TAB = TAB.MATCHES

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        "${getTAG()} setUserVisibleHint: $isVisibleToUser"
        // Does nothing more until the fragment is added.
        super.setUserVisibleHint(isVisibleToUser)
        if (!isAdded) return

        // Only a visible and resumed fragment reports ScreenVisible. It then gives the view model
        // a provider that rebuilds the journey on each call.
        if (isVisibleToUser && isResumed) {
            viewModel.onAction(Actions.ScreenVisible(ProfileTypeConstants.matches, eventJourney))
            viewModel.setEventJourneyProvider { eventJourney }
        }

        // The hint is always passed on to the stack child when one is present, whether or not the
        // fragment is visible.
        val stackFragment = childFragmentManager.fragments
            .firstOrNull { it is MatchesStackComponentFragment } as? MatchesStackComponentFragment
        stackFragment?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * After this call, dragging the connected sheet is no longer snapped back to collapsed in
     * onStateChanged.
     */
    override fun enableBottomSheetDrag() {
        isVisibleToUser = false
    }

    override fun onDestroy() {
        // ScreenDestroyed is sent before super.onDestroy, while the fragment-scoped view model is
        // still available.
        viewModel.onAction(Actions.ScreenDestroyed)
        super.onDestroy()
    }

    /**
     * Called only from onOnboardingCompleted, after the view model has been told.
     */
    private fun notifyChildrenOnRefreshTab() {
        childFragmentManager.fragments.forEach {
            if (it is StackDataListener) {
                it.onTabRefreshed()
            }
        }
    }
}

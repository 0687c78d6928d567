/*
 * Runs the dashboard screen of MainActivity on its behalf. It inflates the dashboard binding, gets
 * its collaborators from AppInjector, builds the bottom navigation and PanelController, and routes
 * the ways of arriving (launch extras, onNewIntent, notifications, deep links, activity results,
 * tab taps) to a bottom tab and sub tab. onCreate must run injectDependencies before anything
 * touches a lazy view model, and setUpBottomNav must build mPanelController and
 * homeBottomNavController before setSubTab, selectBottomTab or handleLandingPanel can run.
 * FlowVMConnector links HomeActivityViewModel to this MviView, whose render and onEvent hand off
 * to HomeRenderer. Flags such as deepLinkHandled, isNotificationLanding, promoPageFlag,
 * isFromChatNotification and profileBackFromDeepLink are written along the landing paths and read
 * together by sendResurfaceCheck.
 */
package com.zalvara.android.feature.home_screen.presentation.home.activity

import acceptbanner.AcceptBannerController
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import apprating.AppRatingLauncher
import com.zalvara.android.ui.matches.revamp.BackPressHandler
import banner.BannerRepo
import banner.PromotionalData
import home.bottomnav.HomeBottomNavController
import bottomnavvm.BottomNavViewModel
import broadermatches.BroaderMatchesSheet
import cleanup.SessionCleaner
import coachmark.CoachMarkHelper
import coachmark.CoachMarkListener
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.justadeveloper96.notificationcreator.NotificationCreatorPool
import com.zalvara.android.MyApplication
import com.zalvara.android.data.db.ZalvaraDbHandler
import com.zalvara.android.data.network.models.BannerData
import com.zalvara.android.data.network.models.request.count.CountModel
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.cache_user_data.UserDataExtractor
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.data.preference.monetization_of_accept.accept_recieved.BannerPreference
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment.SwipeDRContainerFragment
import com.zalvara.android.feature.location_capture.LocationCaptureListener
import com.zalvara.android.feature.location_capture.ZalvaraLocationCaptureHandler
import com.zalvara.android.feature.location_capture.ZalvaraLocationTracker
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verified.fragment.PhoneVerifiedFragment
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_settings.activity.FenteRioSettingsActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FenteRioStoppageActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.framework.FenteRioLocalNotificationTrigger
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioNotificationSource
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.android.service.fcm.ResetTokenService
import com.zalvara.android.service.photo.ConnectivityReceiverPhotos
import com.zalvara.android.wellavel.presentation.wellavel_ribbon.FenteRioRibbonView
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookUpDataBaseHelper
import com.zalvara.android.ui.app_update.InAppUpdateHelper
import com.zalvara.android.ui.chat.chat.data.account.AccountManager
import com.zalvara.android.ui.chat.chat.data.connection.ConnectionManager
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.ZalvaraMeetPermissionTracking
import com.zalvara.android.ui.chat.meet.ui.ZalvaraMeetRibbonView
import com.zalvara.android.ui.chat.meet.utils.checkAllMeetPermissionsGranted
import com.zalvara.android.ui.chat.meet_tab.MeetsFragment
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.inbox.phonebook.PhoneBookFragment
import com.zalvara.android.ui.main.EnumResurfaceOnboardingChecks
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.main.PromoPageController
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocationAvailable
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocationAware
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocationState
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocationUnavailable
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.rate_us.RateUsLaunchedVia
import com.zalvara.android.ui.rate_us.RateusDialogActivity
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.DeepLinkHelper
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.SoundUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.toAnyMap
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import com.zalvara.android.utils.tracking.ExitIntentEvents
import com.zalvara.android.utils.tracking.IExitIntentTracker
import com.zalvara.android.utils.tracking.TrackingHelper
import com.zalvara.android.utils.tracking.trackSessionStartWithDelay
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.helpers.view.FlowVMConnector
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioEndStateReferrer
import coroutines.AppCoroutineDispatchers
import databinding.ActivityDashboardBinding
import deeplinkprocessing.ProcessDeeplink
import deeplinkrouting.handleDeeplink
import deeplinktracking.DeeplinkAppLaunchTracking
import di.AppInjector
import encoding.Base64Encoder
import fblogin.FbController
import homerender.HomeRenderer
import homevm.HomeAction
import homevm.HomeActivityViewModel
import homevm.HomeEvent
import homevm.HomeState
import inboxtabs.InboxTabPositionUseCase
import invitation.NewInvitationNotificationRedirectionCase
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import locationpermission.AllowCapture
import locationstatus.UpdateLocationCaptureStatus
import malepa.AllowMalePa
import malepa.PhoneVerifyCounterQuery
import malepa.ShowPhoneVerifyCounter
import malepastatus.MalePaStatusUpdate
import malepastatus.MalePaStatusUseCase
import member.MemberRepo
import moengage.InAppDismissCallback
import moengage.InAppShownCallback
import moengage.MoEngageInAppListener
import mvi.MviView
import myshaadicoachmark.MyZalvaraCoachMarkEvent
import myshaadicoachmark.MyZalvaraCoachMarkViewModel
import ondeck.OnDeckAction
import ondeck.OnDeckRepository
import ondeck.OnDeckUseCase
import ondeckanalytics.OnDeckAnalytics
import ondeckmodel.OnDeckCampaign
import ondeckstore.OnDeckStore
import ondecktracking.MinOnDeckTracking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import overlay.OverlayManager
import panel.HomeNavigator
import panel.PanelController
import payments.PaymentsFlowLauncher
import profiledetails.ProfileDetailsIntentHandler
import shaadilivefeedback.FenteRioFeedbackSheet
import shaadilivestate.FenteRioStoppageState
import shaadilivestoppage.FenteRioStoppageAction
import shaadilivestoppage.FenteRioStoppageEvent
import shaadilivestoppage.FenteRioStoppageViewModel
import startup.StartupTaskRunner
import stoppage.StoppageTracking
import sync.AppDataSync
import timer.TimerFactory
import tracking.ReferralData
import windowfocus.WindowFocusViewModel

/**
 * Acts as both the HomeNavigator that HomeBottomNavController and HomeRenderer call back into, and
 * the MviView fed by HomeActivityViewModel. It holds no view of its own: every view, window,
 * fragment manager and lifecycle call goes through activity. Results of screens started through
 * activityResultRegister, such as FenteRioStoppageActivity, are delivered to whoever registered
 * that launcher, not to onActivityResult below.
 */
class HomeActivityDelegate(
    val activity: MainActivity,
    private val activityResultRegister: ActivityResultLauncher<Intent>
) : HomeNavigator, MviView<HomeState, HomeEvent> {

    /**
     * Every lazy view model below is built from this factory, so injectDependencies must run
     * before the first access to any of them, including the one made in initComponents.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var allowCapture: AllowCapture

    @Inject
    lateinit var updateLocationCaptureStatus: UpdateLocationCaptureStatus

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUseCase

    @Inject
    lateinit var allowMalePa: AllowMalePa

    @Inject
    lateinit var inboxTabPositionUseCase: InboxTabPositionUseCase

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher

    @Inject
    lateinit var appCoroutineDispatchers2: AppCoroutineDispatchers

    @Inject
    lateinit var deeplinkAppLaunchTracking: DeeplinkAppLaunchTracking

    /**
     * This and the three providers below are read with get() at the moment of use, so each check
     * sees the bucket current at that call rather than one fixed at injection.
     */
    @Inject
    lateinit var fenteRioExperiment: Provider<ExperimentBucket>

    @Inject
    lateinit var fenteRioNewApproachExperimentProvider: Provider<ExperimentBucket>

    @Inject
    lateinit var fenteRioWidgetCardExperiment: Provider<ExperimentBucket>

    @Inject
    lateinit var fenteRioSettingsExperiment: Provider<ExperimentBucket>

    /**
     * Not injected. setUpLocationCapture builds it, and onActivityResult forwards to it
     * unconditionally, so a result that arrives before setUpBottomNav has finished would hit an
     * uninitialised lateinit.
     */
    lateinit var zalvaraLocationCaptureHandler: ZalvaraLocationCaptureHandler

    @Inject
    lateinit var zalvaraLocationTracker: ZalvaraLocationTracker

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    @Inject
    lateinit var zalvaraMeetPermissionTracking: ZalvaraMeetPermissionTracking

    @Inject
    lateinit var exitIntentTracker: IExitIntentTracker

    /**
     * Bucket B switches on experiment tracking for promo pages opened from a notification, and
     * reads hasPromoToShow in setUpPromoLanding even for notification landings.
     */
    @Inject
    lateinit var alertLandingExperiment: ExperimentBucket

    @Inject
    lateinit var swipeInDrExperiment: ExperimentBucket

    /**
     * Bucket B selects the on-deck in-app path (setUpOnDeckPromo, startOnDeckInApp) over the
     * PromoPageController path, and also suppresses most sendResurfaceCheck calls and the
     * responseStream wait in loadPromoResponse.
     */
    @Inject
    lateinit var moengageExperiment: ExperimentBucket

    @Inject
    lateinit var rateAndWinExperimentBucket: ExperimentBucket

    @Inject
    lateinit var landingBucket: ExperimentBucket

    @Inject
    lateinit var fenteRioEndBucket: ExperimentBucket

    @Inject
    lateinit var stoppageTracking: StoppageTracking

    @Inject
    lateinit var onboardingRepo: OnboardingRepo

    /**
     * Created in setUpBottomNav. Nearly every routing method (setSubTab, handleLandingPanel,
     * onActivityResult, onResume) dereferences it, so none of them may run before onCreate has
     * finished.
     */
    lateinit var mPanelController: PanelController

    @Inject
    lateinit var bannerRepo: BannerRepo

    @Inject
    lateinit var memberRepo: MemberRepo

    @Inject
    lateinit var onDeckUseCase: OnDeckUseCase

    @Inject
    lateinit var onDeckAnalytics: OnDeckAnalytics

    @Inject
    lateinit var genericStore: OnDeckStore<OnDeckCampaign>

    @Inject
    lateinit var onDeckRepository: OnDeckRepository

    @Inject
    lateinit var minOnDeckTracking: MinOnDeckTracking

    @Inject
    lateinit var moEngageInAppListener: MoEngageInAppListener

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    @Inject
    lateinit var powerOptimisationTrackingSnowplow: PowerOptimisationTrackingSnowplow

    /**
     * Assigned in onCreate from DataBindingUtil.setContentView. attachBottomNav and
     * selectBottomTab read views from it.
     */
    lateinit var binding: ActivityDashboardBinding

    lateinit var fbController: FbController

    /**
     * Built in attachBottomNav. It reports selectedTab, which the coach mark, stoppage badge and
     * status bar logic all compare against 0 (My Zalvara) and 3 (Chat).
     */
    lateinit var homeBottomNavController: HomeBottomNavController

    @Inject
    lateinit var prefs: IPreferenceHelper

    lateinit var soundUtils: SoundUtils

    lateinit var mTabBottomHelperSingleton: TabsAndBottomHelperSingleton

    lateinit var meetRibbonView: ZalvaraMeetRibbonView

    /**
     * Null until attachBottomNav runs. moveToBackOrFinish asks it whether an event is live to
     * choose between backgrounding and finishing.
     */
    private var fenteRioRibbon: FenteRioRibbonView? = null
    /**
     * Set to true by forwardNewIntent, by the deep-link branch of handleLandingIntent, by the
     * WEBVIEW panel and by the back_landing_page branch. onNewIntent clears it. It is sent with
     * every resurface check and copied into profileBackFromDeepLink when a profile screen returns.
     */
    private var deepLinkHandled = false
    /**
     * Mirrors the last ShowRibbonBadge or HideRibbonBadge event, so checkFenteRioStoppage can show
     * the badge again after a tab switch off tab 0.
     */
    private var fenteRioRibbonVisible = false
    /**
     * Stays null until setUpPromoLanding or an on-deck in-app callback sets it. It is passed
     * unchanged, null included, in every ResurfaceCheck.
     */
    private var promoPageFlag: Boolean? = null
    lateinit var frameLayout: FrameLayout
    /**
     * Set through the HomeNavigator setter. onResume consumes it once: it opens the Accepted
     * requests tab and resets it to false.
     */
    private var acceptedTabPending = false
    /**
     * The last sub tab passed to setSubTab. The request-257 result path uses its name as the
     * screen tag and falls back to DAILY10 while it is still null.
     */
    private var currentSubTab: AppConstants.SUBTAB? = null
    /**
     * initLandingScreen resets it to false and forwardNewIntent sets it to true. While it is true,
     * setUpPromoLanding, setUpOnDeckPromo and showPromoIfNeeded do not start any promo.
     */
    private var isNotificationLanding = false
    /**
     * A snapshot of deepLinkHandled taken when a profile screen (request 204 or 209) returns, then
     * reported in later resurface checks.
     */
    private var profileBackFromDeepLink = false
    /**
     * True only when the landing extras say source "notification" and point at the CHAT panel.
     * onLandingFromNotification sets it.
     */
    private var isFromChatNotification = false
    /**
     * Counts back presses that BackPressHandler did not consume. A second press within the 4 s
     * reset window exits.
     */
    private var backPressCount = 0
    /**
     * The handler and runnable of the one retry pending at a time. onRetryClick replaces them and
     * onDestroy removes them.
     */
    private var retryHandler: Handler? = null
    private var retryRunnable: Runnable? = null
    /**
     * Stays null until initFenteRioExperiment or a WELLAVEL_EVENT landing sets it. While it
     * is null, checkFenteRioStoppage does nothing.
     */
    private var fenteRioNewApproachBucket: ExperimentBucket? = null
    private var acceptBannerController: AcceptBannerController? = null

    @Inject
    lateinit var newInvitationNotificationRedirectionCase: NewInvitationNotificationRedirectionCase

    @Inject
    lateinit var notificationCreatorPool: NotificationCreatorPool

    @Inject
    lateinit var base64: Base64Encoder

    @Inject
    lateinit var processDeeplink: ProcessDeeplink

    @Inject
    lateinit var deeplinkMigrationExp: Provider<ExperimentBucket>

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailsIntentHandler

    lateinit var savedInstanceState: Bundle

    /**
     * Null until setUpPromoLanding creates it. launchPanelReceiver, handlePromoResult and the
     * back_landing_page branch of handleLandingPanel behave differently while it is absent.
     */
    var promoPageController: PromoPageController? = null

    /**
     * True while a promo page is believed to be on screen. handlePromoResult recomputes it from
     * hasPromoToShow after each activity result.
     */
    var isPromoVisible: Boolean = false

    /**
     * A one-shot 1 s timer started when an on-deck in-app message is dismissed. It is cancelled
     * when another in-app message is shown.
     */
    var onDeckInAppTimer: CountDownTimer? = null

    /**
     * The 3 s fallback that reports ONDECK_PROMO_NO_FOUND. setUpOnDeckPromo cancels it before
     * starting a new one, so only one is pending.
     */
    private var onDeckPromoTimer: CountDownTimer? = null

    /**
     * The pending delayed rating-prompt check. triggerTabEvent cancels it on each tab event, so
     * only the latest tab can prompt.
     */
    private var tabSwitchTimer: CountDownTimer? = null

    lateinit var appUpdateHelper: InAppUpdateHelper

    private var fenteRioLocalNotificationTrigger: FenteRioLocalNotificationTrigger? = null
    /**
     * Registered only once, guarded by the null check in initLandingScreen. onDestroy unregisters
     * it.
     */
    private var connectivityReceiver: ConnectivityReceiverPhotos? = null

    /**
     * The view from the last onClick. onRetry replays it, and a null value makes onClick fall back
     * to Daily10.
     */
    private var lastClickedView: View? = null

    private val landingScreenKey: String = "LANDING_SCREEN"
    /**
     * Starts non-blank, so openLandingSource goes to this landing rather than to the given sub tab
     * until something sets it to null or blank. Launch and notification extras under
     * landingScreenKey can overwrite it.
     */
    private var landingSource: String? = "daily_recommendations"
    private val logTag: String = "HomeFragment"

    // Forwards local "launch_panel" / "local_index_update" broadcasts to the view model
    private val launchPanelReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The "tab" extra is an ordinal into PANEL_ITEMS and defaults to MY_MATCHES. An
        // out-of-range value throws an index exception, which the catch below swallows, so the
        // broadcast is dropped. The action string goes to the view model unchanged, so it can tell
        // "launch_panel" from "local_index_update".
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val items = AppConstants.PANEL_ITEMS.values()[intent.getIntExtra(
                    "tab",
                    AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal
                )]
                homeViewModel.onAction(
                    HomeAction.LaunchPanel(intent.action, items, isPromoVisible, promoPageController != null)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Scoped to the activity, so anything else that uses the same activity and factory gets this
     * same instance.
     */
    val fenteRioStoppageViewModel: FenteRioStoppageViewModel by lazy {
        ViewModelProvider(
            activity,
            viewModelFactory
        )[FenteRioStoppageViewModel::class.java]
    }

    val homeViewModel: HomeActivityViewModel by lazy {
        ViewModelProvider(
            activity,
            viewModelFactory
        )[HomeActivityViewModel::class.java]
    }

    private val bottomNavViewModel: BottomNavViewModel by lazy {
        ViewModelProvider(
            activity,
            viewModelFactory
        )[BottomNavViewModel::class.java]
    }

    private val windowFocusViewModel: WindowFocusViewModel by lazy {
        ViewModelProvider(
            activity,
            viewModelFactory
        )[WindowFocusViewModel::class.java]
    }

    val myZalvaraCoachMarkViewModel: MyZalvaraCoachMarkViewModel by lazy {
        ViewModelProvider(
            activity,
            viewModelFactory
        )[MyZalvaraCoachMarkViewModel::class.java]
    }

    /**
     * True only while STARTED or RESUMED. The rating prompt checks it so it is never launched into
     * a stopped or destroyed activity.
     */
    private val activeLifecycleState
        get() = activity.lifecycle.currentState == Lifecycle.State.STARTED ||
                activity.lifecycle.currentState == Lifecycle.State.RESUMED

    private val appContext: Context
        get() = activity.applicationContext

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    private val window: Window
        get() = activity.window

    /**
     * Replays whatever the user last tapped once connectivity may have returned. It reconnects the
     * chat account first if the network is back but chat is not connected.
     */
    private fun onRetry() {
        if (savedInstanceState == null) {
            if (ZalvaraUtils.checkInternetAvailable(appContext) && !ConnectionManager.getInstance().isConnected) {
                ZalvaraUtils.showLog(logTag, "Chat not connected.")
                AccountManager.getInstance().addAccount()
            }
            // lastClickedView may be null, in which case onClick opens Daily10 on the Matches tab.
            onClick(lastClickedView)
        } else {
            // Re-runs landing setup with the bundle that initLandingScreen or the offline branch
            // of setUpBottomNav stored.
            initLandingScreen(savedInstanceState)
        }
    }

    /**
     * Shows the accept banner, starts watching for app updates and refreshes the count badges. It
     * runs after the landing intent has been handled in initLandingComponents.
     */
    private fun initBannerHelper() {
        showAcceptBanner()
        observeUpdates()
        homeBottomNavController.refreshCountBadges()
    }

    fun attachBottomNav() {
        // Kept in a nullable field because moveToBackOrFinish can be reached without any other
        // check that this view exists.
        fenteRioRibbon = binding.fenteRioRibbon
        binding.fenteRioRibbon.initialize(FenteRioEndStateReferrer.MainAppScreen, activity)

        meetRibbonView = findView(R.id.meet_ribbon_view)
        // This delegate receives meet ribbon visibility changes as onRibbonVisibilityChanged,
        // which re-anchors the content frame.
        meetRibbonView.setVisibilityChangeListener(this)

        mTabBottomHelperSingleton = TabsAndBottomHelperSingleton.getInstance()
        mTabBottomHelperSingleton.attachBottomBar(binding.llBottomMenu)
        mTabBottomHelperSingleton.setLl_bottom_menu_shadow(binding.llBottomMenuShadow)

        OverlayManager.setContainer(binding.overlayContainer)

        // this is passed twice because the delegate serves as both the navigator and the click
        // listener the controller expects.
        homeBottomNavController = HomeBottomNavController(
            binding.mainContent,
            activity,
            this,
            this,
            prefs,
            bottomNavViewModel,
            exitIntentTracker
        )
        // Called only after construction so that the controller's observers bind to a fully built
        // instance.
        homeBottomNavController.observeViewModels()
    }

    private fun observeUpdates() {
        // Observed with the activity as lifecycle owner, so updates stop after destroy. A null
        // value is ignored and only a non-null one becomes AppUpdateAvailable.
        appUpdateHelper.checkIfUpdateAvailable().observe(activity) { b1 ->
            b1?.let { homeViewModel.onAction(HomeAction.AppUpdateAvailable(it)) }
        }
    }

    /**
     * Order matters: attachBottomNav builds homeBottomNavController, and PanelController must
     * exist before initLandingScreen, because its startup callback can route to tabs.
     */
    private fun setUpBottomNav() {
        attachBottomNav()
        mPanelController = PanelController(activity)
        soundUtils = SoundUtils(activity, R.raw.bottom_navigation_tab)
        ZalvaraUtils.getConnectHeightAndSetForUndoLayer(activity)

        if (ZalvaraUtils.checkInternetAvailable(appContext)) {
            // Online: landing starts with the launch extras, or with an empty Bundle when there
            // are none, so downstream code never sees a null bundle.
            initLandingScreen(getIntent()?.extras ?: Bundle())
        } else {
            // Offline: the loading overlay is hidden and the no-internet panel shown. The extras
            // are stored so that a later onRetry can re-run initLandingScreen with them.
            binding.progressLayout.visibility = View.GONE
            if (!ConnectionManager.getInstance().isConnected) {
                ZalvaraUtils.showLog(logTag, "Chat not connected.")
                AccountManager.getInstance().addAccount()
            }
            mPanelController.showNoInternet()
            savedInstanceState = getIntent()?.extras ?: Bundle()
            // May set landingSource to null when the extras lack the key, which makes
            // openLandingSource fall back to the sub tab it is given.
            landingSource = savedInstanceState.getString(landingScreenKey)
        }
        // Location capture is set up on both the online and offline paths, so
        // zalvaraLocationCaptureHandler is always initialised before onActivityResult can forward
        // to it.
        setUpLocationCapture()

        // Launch tracking fires only when extractParams finds deep-link parameters in the launch
        // intent. A null intent is replaced by an empty one.
        DeeplinkAppLaunchTracking
            .extractParams(getIntent() ?: Intent(), "Main")
            ?.let {
                deeplinkAppLaunchTracking.invoke(it)
            }
    }

    /**
     * Each handled event is consumed right away, so an observer that re-attaches (for example
     * after recreation) does not replay a screen launch or badge change. The ShowFyi and
     * ShowJoinNow screens go through activityResultRegister, so their results do not reach
     * onActivityResult here.
     */
    private fun observeFenteRioStoppage() {
        fenteRioStoppageViewModel.onAction(FenteRioStoppageAction.Init)
        fenteRioStoppageViewModel.event.observe(activity) { event ->
            if (event is FenteRioStoppageEvent.ShowFyi) {
                val intent = Intent(activity, FenteRioStoppageActivity::class.java)
                intent.putExtra("WELLAVEL_FYI_DATA", event.data)
                activityResultRegister.launch(intent)
                fenteRioStoppageViewModel.consumeEvent()
            } else if (event is FenteRioStoppageEvent.ShowJoinNow) {
                activityResultRegister.launch(
                    Intent(activity, FenteRioStoppageActivity::class.java)
                        .putExtra("WELLAVEL_JOIN_NOW_DATA", event.data)
                )
                fenteRioStoppageViewModel.consumeEvent()
            } else if (event is FenteRioStoppageEvent.ScheduleLocalNotification) {
                scheduleFenteRioLocalNotification()
                fenteRioStoppageViewModel.consumeEvent()
            } else if (event is FenteRioStoppageEvent.ShowRibbonBadge) {
                fenteRioRibbonVisible = true
                homeBottomNavController.fenteRioBadge().visibility = View.VISIBLE
                fenteRioStoppageViewModel.consumeEvent()
            } else if (event is FenteRioStoppageEvent.HideRibbonBadge) {
                homeBottomNavController.fenteRioBadge().visibility = View.GONE
                fenteRioRibbonVisible = false
                fenteRioStoppageViewModel.consumeEvent()
            } else if (event is FenteRioStoppageEvent.ShowMyZalvaraCoachMark && homeBottomNavController.selectedTab != 0) {
                CoachMarkHelper.show(
                    activity,
                    homeBottomNavController.myZalvaraIcon,
                    binding.mainContent,
                    object : CoachMarkListener {
                        override fun onTargetClicked() {
                            // Tapping the highlighted icon switches to the tab and records the
                            // coach mark as shown, so it does not appear again.
                            homeBottomNavController.myZalvaraTab.performClick()
                            myZalvaraCoachMarkViewModel.onCoachMarkShown()
                        }

                        // Dismissing counts as shown only if the user is still off tab 0. In that
                        // case the My Zalvara icon stays highlighted.
                        override fun onDismiss() {
                            if (homeBottomNavController.selectedTab != 0) {
                                homeBottomNavController.showMyZalvaraDot()
                                myZalvaraCoachMarkViewModel.onCoachMarkShown()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Example: stopPageData with specialpromoname "PayToStay-PaymentPage" returns true because the
     * comparison ignores case. Null data, null stopPageData or a null name all return false.
     */
    private fun isPayToStayPromo(promotionalData: PromotionalData?): Boolean {
        if (promotionalData != null) {
            val data = promotionalData.stopPageData()
            if (data != null) {
                val specialPromoName = data.specialpromoname
                if (specialPromoName != null && specialPromoName.equals("paytostay-paymentpage", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    private fun resetTotalProfileCount() {
        // Each click resets this shared static count to 0 before the tapped tab loads its
        // profiles.
        AppConstants.totalProfileCount = 0
    }

    /**
     * savedInstanceState must already be set, either by initLandingScreen or by the offline branch
     * of setUpBottomNav, because handleLandingIntent reads it here.
     */
    private fun initLandingComponents() {
        homeViewModel.onAction(HomeAction.InitLanding)
        handleLandingIntent(savedInstanceState)
        initBannerHelper()
    }

    /**
     * Only DRRedesignFragment and SwipeDRContainerFragment children of the container receive the
     * reenter call. Other children are skipped.
     */
    private fun reenterDrFragments(container: ProfileListContainerFragment, resultCode: Int, data: Intent) {
        for (frag in container.childFragmentManager.fragments) {
            if (frag is DRRedesignFragment) {
                frag.onActivityReenter(resultCode, data)
                continue
            }
            if (frag is SwipeDRContainerFragment) {
                frag.onActivityReenter(resultCode, data)
            }
        }
    }

    private fun getIntentAction(intent: Intent?): String? = intent?.action

    /**
     * With data, the banner carried under "data_model" is handed to the promo controller as an
     * app_layer click. Without data, the landing is marked as no longer visible.
     */
    private fun handleLandingBanner(data: Intent?) {
        if (data != null) {
            promoPageController?.onBannerClicked(
                data.getSerializableExtra("data_model") as BannerData?,
                "app_layer"
            )
        } else {
            AppConstants.landingVisible = false
        }
    }

    private fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        activity.registerReceiver(receiver, filter)
    }

    private fun unregisterReceiver(receiver: BroadcastReceiver) {
        activity.unregisterReceiver(receiver)
    }

    private fun sendSessionStart() {
        homeViewModel.onAction(HomeAction.SessionStateChanged(true))
    }

    private fun sendSessionStop() {
        homeViewModel.onAction(HomeAction.SessionStateChanged(false))
    }

    private fun removeBottomRule() {
        // The cast requires frame_container to sit directly inside a RelativeLayout. Removing the
        // ABOVE rule lets the frame extend over the area the bottom menu would otherwise reserve.
        val params = frameLayout.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.ABOVE)
    }

    private fun updateBottomRule() {
        val params = frameLayout.layoutParams as RelativeLayout.LayoutParams

        // addRule on the same verb replaces the previous anchor. The frame therefore sits above
        // the phone-verify counter only while that counter is shown, and otherwise above the
        // bottom menu.
        if (allowMalePa.evaluate(PhoneVerifyCounterQuery) == ShowPhoneVerifyCounter) {
            params.addRule(RelativeLayout.ABOVE, R.id.ll_phone_verify_counter)
        } else {
            params.addRule(RelativeLayout.ABOVE, R.id.bottom_menu_container)
        }
    }

    private fun setIntent(intent: Intent?) {
        activity.intent = intent
    }

    private fun notifyNearMeFragments(state: NearMeLocationState) {
        // Only fragments attached directly to the activity are notified. NearMe fragments nested
        // inside another fragment do not receive the location state.
        for (fragment in fragmentManager.fragments) {
            if (fragment is NearMeLocationAware) {
                fragment.onLocationStateChanged(state)
            }
        }
    }

    /**
     * Marks the landing as coming from a notification before routing, so the promo setups skip it.
     * It keeps the previous landingSource when the new extras lack the key.
     */
    private fun forwardNewIntent(intent: Intent) {
        deepLinkHandled = true
        homeViewModel.trackNotificationExtras(intent.extras.toAnyMap())
        homeViewModel.trackIntent(intent.toAnyMap())
        isNotificationLanding = true
        homeViewModel.handleNotificationIntent(intent.toAnyMap())
        landingSource = intent.extras?.getString(landingScreenKey) ?: landingSource
        handleLandingPanel(intent.extras, getIntentAction(intent))
    }

    private fun initComponents() {
        // The current intent is reported before Created, so the view model knows the launch extras
        // and action when it handles creation.
        homeViewModel.onAction(HomeAction.NewIntent(getIntent()?.extras.toAnyMap(), getIntent()?.action))
        homeViewModel.onAction(HomeAction.Created)

        // The empty lambda and null arguments mean no success or failure callback is attached. The
        // controller is kept only to forward results through callbackManager in onActivityResult.
        fbController = FbController(WeakReference(activity), { }, null, null)

        frameLayout = findView(R.id.frame_container)

        appUpdateHelper = InAppUpdateHelper(activity, prefs)
    }

    /**
     * Also used by onRetry after a no-internet launch, so each step must be safe to run again.
     * backPressCount and isNotificationLanding are reset, and the connectivity receiver is
     * registered only once.
     */
    private fun initLandingScreen(landingBundle: Bundle) {
        initSingletonInstance()
        backPressCount = 0
        ZalvaraDbHandler.getDB(appContext)
        try {
            // A failure to copy the lookup database is only logged, and landing continues without
            // it.
            LookUpDataBaseHelper(activity).createDataBase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        isNotificationLanding = false
        savedInstanceState = landingBundle
        // LandingStarted is sent only when the startup tasks report ready, so the view model does
        // not start landing work before them.
        StartupTaskRunner().run(activity, object : StartupTaskRunner.Listener {
            override fun onReady() {
                homeViewModel.onAction(HomeAction.LandingStarted(landingBundle.toAnyMap()))
            }
        })
        // The same receiver is registered for two actions. The single unregisterReceiver call in
        // onDestroy removes both filters, because LocalBroadcastManager drops all filters of a
        // receiver at once.
        LocalBroadcastManager.getInstance(activity).registerReceiver(launchPanelReceiver, IntentFilter("launch_panel"))
        LocalBroadcastManager.getInstance(activity).registerReceiver(launchPanelReceiver, IntentFilter("local_index_update"))
        if (connectivityReceiver == null) {
            connectivityReceiver = ConnectivityReceiverPhotos()
            connectivityReceiver!!.setListener { }
            registerReceiver(connectivityReceiver!!, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    /**
     * The handler is added as an activity lifecycle observer so it can follow the activity
     * lifecycle itself. A denied permission is ignored here, so NearMe fragments get no state
     * change in that case.
     */
    private fun setUpLocationCapture() {
        zalvaraLocationCaptureHandler = ZalvaraLocationCaptureHandler(
            activity,
            zalvaraLocationTracker,
            allowCapture,
            updateLocationCaptureStatus,
            object : LocationCaptureListener {
                override fun onLocationUnavailable() {
                    notifyNearMeFragments(NearMeLocationUnavailable())
                }

                override fun onLocationCaptured(location: Location) {
                    notifyNearMeFragments(NearMeLocationAvailable(location))
                }

                override fun onPermissionDenied() {}
            })
        activity.lifecycle.addObserver(zalvaraLocationCaptureHandler)
    }

    /**
     * Only shows anything when a controller exists and has a promo. Experiment tracking is
     * attached only for notification entries while alertLandingExperiment is B.
     */
    private fun showPromoPage() {
        if (promoPageController != null) {
            if (promoPageController!!.hasPromoToShow()) {
                promoPageController!!.setOnDeckTracking(minOnDeckTracking)
                promoPageController!!.showPromo()
                if (isNotificationEntry(getIntent()) && alertLandingExperiment == ExperimentBucket.B) {
                    promoPageController!!.setExperimentTracker(stoppageTracking)
                    promoPageController!!.trackExperiment(alertLandingExperiment)
                }
            }
        }
    }

    /**
     * The on-deck flow reports through callbacks. Not shown sets promoPageFlag false; shown sets
     * it true and cancels the pending timer; dismissed restarts the 1 s timer, whose tick sends an
     * AFTER_PROMO_PAGE resurface check.
     */
    private fun startOnDeckInApp() {
        moEngageInAppListener.register(activity)
        onDeckUseCase.execute(OnDeckAction.ShowInApp(moEngageInAppListener, object : InAppShownCallback {
            override fun onNotShown() {
                setPromoPageFlag(false)
            }

            override fun onShown(campaign: String) {
                setPromoPageFlag(true)
                onDeckInAppTimer?.cancel()
                onDeckInAppTimer = null
            }
        }, object : InAppDismissCallback {
            override fun onDismissed(campaign: String) {
                onDeckInAppTimer?.cancel()
                onDeckInAppTimer = null
                onDeckInAppTimer = TimerFactory.create(1000L) {
                    sendResurfaceCheck(EnumResurfaceOnboardingChecks.AFTER_PROMO_PAGE)
                }
                onDeckInAppTimer?.start()
            }
        }, "MatchesFragment2"))
    }

    private fun initSingletonInstance() {
        ZalvaraUtils.gaTracker(activity, "Main Activity Page")
    }

    private fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    private fun notifyAcceptBannerTabChanged() {
        acceptBannerController?.onTabChanged()
    }

    private fun sendRefreshEvent() {
        homeViewModel.onAction(HomeAction.PromoResponseLoaded)
    }

    private fun checkFenteRioStoppage() {
        // Example: with the bucket null nothing happens. With B and the badge last shown,
        // switching to Chat (tab 3) makes it visible again. A stoppage already marked shown skips
        // the new check.
        val bucket = fenteRioNewApproachBucket ?: return
        if (bucket == ExperimentBucket.B) {
            if (fenteRioRibbonVisible && homeBottomNavController.selectedTab != 0) {
                homeBottomNavController.fenteRioBadge().visibility = View.VISIBLE
            }
            if (FenteRioStoppageState.isShown()) return
            fenteRioStoppageViewModel.onAction(FenteRioStoppageAction.CheckStoppage)
        }
    }

    private fun isNotificationEntry(intent: Intent?): Boolean {
        return activity.isEntrySourceNotification(intent)
    }

    /**
     * Example: a promo was visible and the controller still has one, so it is shown again. If none
     * is left and resultCode is 89, the banner carried in data is handled. If it was not visible,
     * nothing happens.
     */
    private fun handlePromoResult(resultCode: Int, data: Intent?) {
        if (isPromoVisible) {
            if (promoPageController != null) {
                isPromoVisible = promoPageController!!.hasPromoToShow()
                if (isPromoVisible) {
                    showPromoPage()
                } else if (89 == resultCode) {
                    handleLandingBanner(data)
                }
            }
        }
    }

    private fun getPanelItem(bundle: Bundle): AppConstants.PANEL_ITEMS {
        // An index outside PANEL_ITEMS throws. handleLandingPanel checks the upper bound before
        // calling this, while onLandingFromNotification calls it directly.
        return AppConstants.PANEL_ITEMS.values()[bundle.getInt("landing_panel", 0)]
    }

    private fun showAcceptBanner() {
        // A fresh controller is created on each call, so the tab-change notices go to the latest
        // banner.
        acceptBannerController = AcceptBannerController(activity, BannerPreference(activity))
        acceptBannerController!!.show()
    }

    private fun setUpPromoLanding() {
        // Launches with action VIEW skip promo setup entirely, so deep links are not covered by a
        // promo page.
        if (!isViewIntent(getIntent())) {
            promoPageController = createPromoPageController(bannerRepo.promotionalData)
            if (alertLandingExperiment == ExperimentBucket.B) {
                // Under bucket B the visibility is computed even for notification landings, but
                // the promo is not shown on that path.
                isPromoVisible = promoPageController!!.hasPromoToShow()
            }
            if (!isNotificationLanding) {
                isPromoVisible = promoPageController!!.hasPromoToShow()
                promoPageFlag = isPromoVisible
                if (isPromoVisible) {
                    showPromoPage()
                    AppConstants.landingVisible = true
                }
            }
        }
        // The no-promo resurface check is sent whenever this is not a VIEW or notification
        // landing, whether or not a promo page was just shown.
        if (!isViewIntent(getIntent()) && !isNotificationLanding && moengageExperiment != ExperimentBucket.B) {
            sendResurfaceCheck(EnumResurfaceOnboardingChecks.FOR_NO_PROMO_PAGE)
        }
    }

    /**
     * Cancels any earlier fallback first. If no in-app message changes anything within 3000 ms,
     * ONDECK_PROMO_NO_FOUND is reported.
     */
    private fun setUpOnDeckPromo() {
        onDeckPromoTimer?.cancel()
        onDeckPromoTimer = null
        if (!isViewIntent(getIntent()) && !isNotificationLanding) {
            startOnDeckInApp()
            val timer = TimerFactory.create(3000L) {
                sendResurfaceCheck(EnumResurfaceOnboardingChecks.ONDECK_PROMO_NO_FOUND)
            }
            onDeckPromoTimer = timer
            timer?.start()
        }
    }

    private fun triggerTabEvent(tab: TAB, subTab: AppConstants.SUBTAB, delay: Boolean) {

        // The previous delayed prompt is cancelled even on the immediate path, so an older tab
        // never prompts after a newer tab event.
        tabSwitchTimer?.cancel()

        // Example: TAB.MATCHES with SUBTAB.DAILY10 gives the sub tab field "daily10", and
        // tab.value lowercased fills both the first and fourth fields.
        val event = ReferralData(
            tab.value.lowercase(Locale.ROOT),
            subTab.name.lowercase(Locale.ROOT),
            "",
            tab.value.lowercase(Locale.ROOT),
            "",
            "",
            null,
            tab
        )

        if (!delay) {
            if (activeLifecycleState) {
                appRatingLauncher.launch(fragmentManager, event, activity)
            }
            return
        }

        // Give the tab time to settle before the rating prompt may appear
        tabSwitchTimer = object : CountDownTimer(3000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (activeLifecycleState) {
                    appRatingLauncher.launch(fragmentManager, event, activity)
                }
            }
        }.start()
    }

    private fun startForegroundService(intent: Intent) {
        activity.startForegroundService(intent)
    }

    /**
     * The "profiles" list is always forwarded, possibly null. The profile id and action are added
     * only when both the push action and "pid" are present.
     */
    private fun triggerInboxAction(pushAction: String?, bundle: Bundle) {
        val inboxBundle = Bundle()
        inboxBundle.putStringArrayList("profiles", bundle.getStringArrayList("profiles"))
        if (pushAction != null && bundle.getString("pid") != null) {
            inboxBundle.putString("profile_id", bundle.getString("pid"))
            inboxBundle.putString("action", pushAction)
        }
        mPanelController.openRequestsTab(
            AppConstants.PARENT_SOURCE.MAIN.ordinal,
            AppConstants.REQUEST_SUB_TABS.INBOX.ordinal,
            inboxBundle
        )
    }

    private fun startService(intent: Intent) {
        activity.startService(intent)
    }

    /**
     * Null extras leave the flag as it was. Otherwise it becomes true only for source
     * "notification" together with the CHAT panel.
     */
    private fun onLandingFromNotification(extras: Bundle?) {
        if (extras != null) {
            isFromChatNotification = "notification" == extras.getString("source") &&
                    AppConstants.PANEL_ITEMS.CHAT == getPanelItem(extras)
        }
    }

    private fun connectViewModel() {
        // The connection is tied to the activity's lifecycleScope, so it stops when the activity
        // is destroyed.
        FlowVMConnector(this, homeViewModel).connect(activity.lifecycleScope)
    }

    private fun resetBackPressCount() {
        backPressCount = 0
    }

    private fun isViewIntent(intent: Intent?): Boolean {
        // The action match ignores case, so "android.intent.action.VIEW" in any case counts. A
        // null intent or null action is false.
        return intent != null && intent.action != null && intent.action.equals(
            "android.intent.action.VIEW",
            ignoreCase = true
        )
    }

    private fun openProfileIntent(bundle: Bundle, profilesBack: String?, landingPanel: Int, pushAction: String?) {
        openProfileDetails(bundle, profilesBack, landingPanel, pushAction)
    }

    private fun moveToBackOrFinish() {
        // While an event is live the task is only moved to the background, which keeps the
        // activity alive. Otherwise the activity finishes.
        if (fenteRioRibbon?.isEventLive() == true) {
            activity.moveTaskToBack(true)
        } else {
            finish()
        }
    }

    /**
     * The result comes back to onActivityResult as request 209. Example: pid "a|b|c" gives
     * profiles [a, b, c]. Only a missing pid returns early, because an empty string still splits
     * into one empty entry. The "evt_ref" value is base64-decoded first, and ENTRY_SOURCE defaults
     * to -1.
     */
    private fun openProfileDetails(bundle: Bundle, profilesBack: String?, landingPanel: Int, pushAction: String?) {
        try {
            val intent = profileDetailsIntentHandler.createIntent()
            val profileBundle = Bundle()
            profileBundle.putString("set_profiles_back", profilesBack)
            profileBundle.putString("set_profiles", bundle.getString("pid"))
            val profiles = ArrayList<String>()
            val pids = bundle.getString("pid")
            if (pids != null) {
                for (pid in pids.split("|")) {
                    profiles.add(pid)
                }
            }
            if (profiles.isEmpty()) {
                return
            }
            if (pushAction != null) {
                profileBundle.putString("action", pushAction)
            }
            profileBundle.putStringArrayList("profiles", profiles)
            profileBundle.putString("evt_ref", ZalvaraUtils.getBase64Decode(bundle.getString("evt_ref")))
            profileBundle.putString("profile_type", bundle.getString("profile_type"))
            profileBundle.putInt("landing_panel", landingPanel)
            profileBundle.putInt("ENTRY_SOURCE", bundle.getInt("ENTRY_SOURCE", -1))
            intent.putExtras(profileBundle)
            activity.startActivityForResult(intent, 209)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFenteRioSettings() {
        launchActivity(Intent(activity, FenteRioSettingsActivity::class.java))
    }

    /**
     * Called with null data by openLandingSource, openAppSettings and the back_landing_page
     * branch, where only its navigation helpers are needed.
     */
    fun createPromoPageController(promotionalData: PromotionalData?): PromoPageController {
        return PromoPageController(
            promotionalData,
            mPanelController,
            activity,
            onboardingRepo,
            paymentsFlowLauncher,
            isRateAndWinEnabled()
        )
    }

    fun observeMyZalvaraCoachMark() {
        val intent = getIntent()
        // Notification and VIEW launches skip the coach mark. The observer is attached before
        // checkCoachMark so the resulting event is not missed.
        if (!isNotificationEntry(intent) && !isViewIntent(intent)) {
            myZalvaraCoachMarkViewModel.event.observe(activity) { event ->
                if (event is MyZalvaraCoachMarkEvent.Show && homeBottomNavController.selectedTab != 0) {
                    CoachMarkHelper.show(
                        activity,
                        homeBottomNavController.myZalvaraIcon,
                        binding.mainContent,
                        object : CoachMarkListener {
                            override fun onTargetClicked() {
                                homeBottomNavController.myZalvaraTab.performClick()
                                myZalvaraCoachMarkViewModel.onCoachMarkShown()
                            }

                            override fun onDismiss() {
                                if (homeBottomNavController.selectedTab != 0) {
                                    homeBottomNavController.showMyZalvaraDot()
                                    myZalvaraCoachMarkViewModel.onCoachMarkShown()
                                }
                            }
                        })
                }
            }
            myZalvaraCoachMarkViewModel.checkCoachMark()
        }
    }

    fun getDecodedEventPromo(bundle: Bundle?): String {
        // Returns "" when the bundle is null, lacks AppConstants.EVTPTVAL, holds null there, or
        // when decoding yields null.
        val decoded = if (bundle != null && bundle.containsKey(AppConstants.EVTPTVAL) &&
            bundle.getString(AppConstants.EVTPTVAL) != null
        ) ZalvaraUtils.getBase64Decode(bundle.getString(AppConstants.EVTPTVAL)) else ""
        return decoded ?: ""
    }

    /**
     * Bottom tab positions used throughout: 0 My Zalvara, 1 Matches, 2 Inbox, 3 Chat, 4 Premium.
     * currentSubTab is recorded before routing, even when the target tab turns out to be disabled.
     */
    override fun setSubTab(subTab: AppConstants.SUBTAB) {
        currentSubTab = subTab
        homeBottomNavController.setSubTab(subTab)
        when (subTab) {
            AppConstants.SUBTAB.MYSHAADI -> {
                mPanelController.openMyZalvaraTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 0)
                selectBottomTab(0)
            }
            AppConstants.SUBTAB.SEARCH -> {
                // SEARCH and most other Matches sub tabs set RECOMMENDATION_IS_FIRST_TIME to
                // false, while DAILY10 sets it to true.
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.SEARCH.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.DAILY10 -> {
                homeBottomNavController.onDaily10Selected()
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = true
                if (moengageExperiment != ExperimentBucket.B) {
                    // The DAILY10 resurface check is skipped under the on-deck bucket B, which
                    // reports through its own timers.
                    sendResurfaceCheck(EnumResurfaceOnboardingChecks.FOR_DEEPLINK)
                }
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.MY_MATCHES -> {
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.NEAR_ME -> {
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.NEAR_ME.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.MORE_MATCHES -> {
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                val bundle = Bundle()
                // Only MORE_MATCHES passes the shared deep-link sort key. REVERSE and TWO_WAY open
                // the same sub tab without it.
                bundle.putString("sort_type", AppConstants.deepLinkingShortKey)
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.MORE_MATCHES.ordinal,
                    bundle
                )
                selectBottomTab(1)
            }
            // RECENTLY_VIEWED and SHORTLIST both open the RECENTLY_VIEWED sub tab and do not touch
            // RECOMMENDATION_IS_FIRST_TIME.
            AppConstants.SUBTAB.RECENTLY_VIEWED, AppConstants.SUBTAB.SHORTLIST -> {
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.RECENTLY_VIEWED.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.NEW_MATCHES -> {
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.NEW_MATCHES.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.BROADER -> {
                // BROADER opens NEW_MATCHES, but selects the bottom tab before opening the panel
                // and leaves RECOMMENDATION_IS_FIRST_TIME unchanged.
                selectBottomTab(1)
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.NEW_MATCHES.ordinal,
                    null
                )
            }
            AppConstants.SUBTAB.REVERSE, AppConstants.SUBTAB.TWO_WAY -> {
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.MORE_MATCHES.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.PROFILE_I_VIEWED,
            AppConstants.SUBTAB.BLOCKED_MEMBERS,
            AppConstants.SUBTAB.IGNORED_MEMBERS -> {
                AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                mPanelController.openMatchesTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.MATCHES_SUB_TABS.RECENTLY_VIEWED.ordinal,
                    null
                )
                selectBottomTab(1)
            }
            AppConstants.SUBTAB.INBOX -> {
                selectBottomTab(2)
                mPanelController.openRequestsTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.REQUEST_SUB_TABS.INBOX.ordinal,
                    null
                )
            }
            AppConstants.SUBTAB.ACCEPTED -> {
                val tab = AppConstants.REQUEST_SUB_TABS.ACCEPTED
                // Accepted and the other optional Inbox sub tabs take their position from the use
                // case rather than from the ordinal. A disabled tab opens nothing and selects no
                // bottom tab.
                if (inboxTabPositionUseCase.isTabEnabled(tab)) {
                    selectBottomTab(2)
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        inboxTabPositionUseCase.tabPosition(tab),
                        null
                    )
                }
            }
            AppConstants.SUBTAB.FILTERED_OUT -> {
                val tab = AppConstants.REQUEST_SUB_TABS.FILTERED_OUT
                if (inboxTabPositionUseCase.isTabEnabled(tab)) {
                    selectBottomTab(2)
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        inboxTabPositionUseCase.tabPosition(tab),
                        null
                    )
                }
            }
            AppConstants.SUBTAB.SENT_ITEMS -> {
                // SENT_ITEMS and INBOX use their fixed ordinals with no enabled check.
                selectBottomTab(2)
                mPanelController.openRequestsTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.REQUEST_SUB_TABS.SENT_ITEMS.ordinal,
                    null
                )
            }
            AppConstants.SUBTAB.INBOX_REQUEST -> {
                val tab = AppConstants.REQUEST_SUB_TABS.REQUEST
                if (inboxTabPositionUseCase.isTabEnabled(tab)) {
                    selectBottomTab(2)
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        inboxTabPositionUseCase.tabPosition(tab),
                        null
                    )
                }
            }
            AppConstants.SUBTAB.EXPIRED -> {
                val tab = AppConstants.REQUEST_SUB_TABS.EXPIRED
                if (inboxTabPositionUseCase.isTabEnabled(tab)) {
                    selectBottomTab(2)
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        inboxTabPositionUseCase.tabPosition(tab),
                        null
                    )
                }
            }
            AppConstants.SUBTAB.DELETED -> {
                val tab = AppConstants.REQUEST_SUB_TABS.DELETED
                if (inboxTabPositionUseCase.isTabEnabled(tab)) {
                    selectBottomTab(2)
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        inboxTabPositionUseCase.tabPosition(tab),
                        null
                    )
                }
            }
            // The Chat tab is highlighted only when openChatTab returns true, so a refused chat
            // panel leaves the bottom bar on the previous tab.
            AppConstants.SUBTAB.RECENT -> if (mPanelController.openChatTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.CONVERSATION_SUB_TABS.RECENT.ordinal,
                    null
                )
            ) {
                selectBottomTab(3)
            }
            AppConstants.SUBTAB.ONLINE -> if (mPanelController.openChatTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.CONVERSATION_SUB_TABS.ONLINE.ordinal,
                    null
                )
            ) {
                selectBottomTab(3)
            }
            AppConstants.SUBTAB.MEETS_LOG -> if (mPanelController.openChatTab(
                    AppConstants.PARENT_SOURCE.MAIN.ordinal,
                    AppConstants.CONVERSATION_SUB_TABS.MEETS.ordinal,
                    null
                )
            ) {
                selectBottomTab(3)
            }
            AppConstants.SUBTAB.PREMIUM_ACCESS -> {
                // Premium opens with position 4, the same index as its bottom tab. Sub tabs not
                // listed above are ignored, apart from the already recorded currentSubTab.
                mPanelController.openPremiumTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 4)
                selectBottomTab(4)
            }
            else -> {}
        }
    }

    /**
     * The new-approach bucket is stored before the early return, so checkFenteRioStoppage can
     * still use it when the main experiment is A. The stoppage observer attaches only when the
     * main bucket is not A and the new approach is B.
     */
    fun initFenteRioExperiment() {
        fenteRioNewApproachBucket = fenteRioNewApproachExperimentProvider.get()
        if (fenteRioExperiment.get() == ExperimentBucket.A) {
            return
        }
        if (fenteRioNewApproachBucket == ExperimentBucket.B) {
            observeFenteRioStoppage()
        }
    }

    fun onTabClicked(viewId: Int, source: Int) {
        // Runs before every tab handler, so the content frame is re-anchored to the bottom menu or
        // the phone-verify counter even for unhandled view ids.
        updateBottomRule()
        when (viewId) {
            R.id.rlChat -> {
                soundUtils.playSound()
                val onlineBadgeHidden = homeBottomNavController.chatOnlineBadge().visibility != View.VISIBLE
                val counts = MyApplication.getCounts()
                // Example: chat_new_count 0 and chat_total_count 0 give ONLINE; a new count of 2
                // gives RECENT. With no counts loaded, ONLINE is chosen when the online badge is
                // not visible.
                val showOnline = if (counts != null) {
                    counts.chat_new_count <= 0 && counts.chat_total_count <= 0
                } else {
                    onlineBadgeHidden
                }
                val subTab = if (showOnline) AppConstants.SUBTAB.ONLINE else AppConstants.SUBTAB.RECENT
                setSubTab(subTab)
                notifyAcceptBannerTabChanged()
                triggerTabEvent(TAB.CONVERSATIONS, subTab, true)
                checkFenteRioStoppage()
            }
            R.id.rlInvite -> {
                soundUtils.playSound()
                var subTab = AppConstants.SUBTAB.INBOX
                val counts = MyApplication.getCounts()
                // Example: connect_pending_new 0 and connect_accepted_new 3 open ACCEPTED. Any
                // pending invitation, or missing counts, keeps INBOX.
                if (counts != null && counts.connect_pending_new <= 0 && counts.connect_accepted_new > 0) {
                    subTab = AppConstants.SUBTAB.ACCEPTED
                }
                setSubTab(subTab)
                notifyAcceptBannerTabChanged()
                triggerTabEvent(TAB.INVITATIONS, subTab, true)
            }
            R.id.rlMatches -> {
                val subTab = AppConstants.SUBTAB.DAILY10
                setSubTab(subTab)
                soundUtils.playSound()
                notifyAcceptBannerTabChanged()
                // Matches sends this resurface check unless the on-deck bucket B is active.
                if (moengageExperiment != ExperimentBucket.B) {
                    sendResurfaceCheck(EnumResurfaceOnboardingChecks.AFTER_RETURNING_CHAT_NOTIFICATION)
                }
                triggerTabEvent(TAB.MATCHES, subTab, true)
            }
            R.id.rlMyZalvara -> {
                soundUtils.playSound()
                val subTab = AppConstants.SUBTAB.MYSHAADI
                setSubTab(subTab)
                // Entering My Zalvara hides the stoppage badge. The check below can still start a
                // new stoppage check there.
                homeBottomNavController.fenteRioBadge().visibility = View.GONE
                notifyAcceptBannerTabChanged()
                // My Zalvara asks for the rating prompt immediately, without the 3 s settle delay
                // used by the other tabs.
                triggerTabEvent(TAB.MYSHAADI, subTab, false)
                checkFenteRioStoppage()
            }
            R.id.rlPremium -> {
                setSubTab(AppConstants.SUBTAB.PREMIUM_ACCESS)
                // Premium records that its indicator was seen and hides the dot. Unlike the other
                // tabs it sends no rating-prompt event.
                prefs.setHasShownOneTouchPremiumIndicator(true)
                homeBottomNavController.premiumDotView.visibility = View.GONE
                soundUtils.playSound()
            }
            R.id.textpolicy -> {
                // Privacy policy opens through the panel controller without selecting a bottom
                // tab.
                mPanelController.openPrivacyPolicy()
            }
            else -> {}
        }
    }

    fun clearIntent() {
        setIntent(null)
    }

    fun <T : View> findView(id: Int): T {
        return activity.findViewById(id)
    }

    fun scheduleFenteRioLocalNotification() {
        // Any earlier trigger is cancelled before it is replaced, so only one local notification
        // is scheduled at a time.
        fenteRioLocalNotificationTrigger?.cancel()
        fenteRioLocalNotificationTrigger = FenteRioLocalNotificationTrigger(
            activity,
            fenteRioStoppageViewModel,
            notificationCreatorPool
        )
        // Observes the process lifecycle rather than the activity, so the trigger follows the
        // whole app moving between foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(fenteRioLocalNotificationTrigger!!)
    }

    fun isAcceptedTabPending(): Boolean {
        return acceptedTabPending
    }

    override fun render(state: HomeState) {
        HomeRenderer.render(this, state)
    }

    fun openLandingSource(subTab: AppConstants.SUBTAB?) {
        // Example: with the default "daily_recommendations" the landing page opens and subTab is
        // ignored. With landingSource null or blank, setSubTab(DAILY10) runs. With both null,
        // nothing happens.
        val source = landingSource
        if (source != null && !source.isBlank()) {
            createPromoPageController(null).navigateToLanding(landingSource, "app_others", null)
        } else if (subTab != null) {
            setSubTab(subTab)
        }
    }

    override fun getPanelController(): PanelController {
        return mPanelController
    }

    fun setDeepLinkHandled(handled: Boolean) {
        deepLinkHandled = handled
    }

    fun getString(id: Int): String {
        return activity.getString(id)
    }

    fun setNotificationLanding(notificationLanding: Boolean) {
        isNotificationLanding = notificationLanding
    }

    fun getEvtRef(bundle: Bundle): String? {
        // Returns "" when "evt_ref" is missing or null, so openAddPhotos never gets null from this
        // path.
        return if (bundle.containsKey("evt_ref") && bundle.getString("evt_ref") != null) bundle.getString(
            "evt_ref"
        ) else ""
    }

    fun setLandingSource(landingSource: String?) {
        this.landingSource = landingSource
    }

    fun currentPanelController(): PanelController {
        return mPanelController
    }

    fun handleLandingIntent(bundle: Bundle?) {
        // The condition reduces to: continue unless promotionalData is a pay-to-stay promo.
        // Example: no promo data continues; a promo named "paytostay-paymentpage" returns here and
        // skips all landing routing.
        if (!((bannerRepo.promotionalData != null && !isPayToStayPromo(bannerRepo.promotionalData)) ||
                    bannerRepo.promotionalData == null)
        ) {
            return
        }
        // A deep-link action first opens the landing source or Daily10, then marks the deep link
        // handled before routing it. deeplinkMigrationExp picks between the newer handleDeeplink
        // path and DeepLinkHelper.
        if (homeViewModel.isDeepLinkAction(getIntent()?.action)) {
            openLandingSource(AppConstants.SUBTAB.DAILY10)
            deepLinkHandled = true
            if (deeplinkMigrationExp.get() == ExperimentBucket.B) {
                handleDeeplink(activity, appCoroutineDispatchers2, processDeeplink, true, base64) { }
            } else {
                DeepLinkHelper.handleDeepLinking(
                    getIntent(),
                    false,
                    activity,
                    mPanelController,
                    promoPageController,
                    paymentsFlowLauncher
                )
            }
        } else {
            // Non-deep-link launches record whether this is a chat notification, flag the
            // recommendation as first-time, and route by the bundle's landing_panel.
            onLandingFromNotification(bundle)
            AppConstants.RECOMMENDATION_IS_FIRST_TIME = true
            handleLandingPanel(bundle, getIntentAction(getIntent()))
        }
    }

    fun getIntent(): Intent? {
        return activity.intent
    }

    override fun setAcceptedTabPending(pending: Boolean) {
        acceptedTabPending = pending
    }

    override fun providePaymentsFlowLauncher(): PaymentsFlowLauncher {
        return paymentsFlowLauncher
    }

    override fun finish() {
        activity.finish()
    }

    fun loadPromoResponse() {
        // Under bucket B the refresh is sent at once. Otherwise it waits for the first non-LOADING
        // resource and then posts null, so the same response is not handled again. The null it
        // posts is skipped by the check below.
        if (moengageExperiment == ExperimentBucket.B) {
            sendRefreshEvent()
        } else {
            val responseStream = bannerRepo.responseStream
            responseStream.observe(activity) { resource ->
                if (resource != null && resource.status != Status.LOADING) {
                    sendRefreshEvent()
                    responseStream.postValue(null)
                }
            }
        }
        // Landing components start right away and do not wait for the promo response above.
        initLandingComponents()
    }

    override fun openAppSettings() {
        createPromoPageController(null)
            .onAppLandingClicked(PromoPageController.LANDING_SCREEN.app_settings.name, "app_others")
    }

    fun setPromoPageFlag(promoPageFlag: Boolean?) {
        this.promoPageFlag = promoPageFlag
    }

    override fun onRibbonVisibilityChanged(isVisible: Boolean) {
        checkFenteRioStoppage()
        // Example: ribbon visible with swipeInDrExperiment A drops the bottom anchor. Ribbon
        // visible for a female member under B, or ribbon hidden, re-anchors the frame.
        if (isVisible && (swipeInDrExperiment != ExperimentBucket.B ||
                    GenderEnum.FEMALE != prefs.getGender())
        ) {
            removeBottomRule()
        } else {
            updateBottomRule()
        }
    }

    override fun getPowerOptimisationTracking(): PowerOptimisationTrackingSnowplow {
        return powerOptimisationTrackingSnowplow
    }

    override fun onActivityReenter(resultCode: Int, data: Intent) {
        // Only fragments attached directly to the activity are checked.
        // ProfileListContainerFragment passes the call on to its own DR children.
        for (frag in fragmentManager.fragments) {
            if (frag is MatchesFragment2) {
                frag.onActivityReenter(resultCode, data)
                continue
            }
            if (frag is PhoneBookFragment) {
                frag.onActivityReenter(resultCode, data)
                continue
            }
            if (frag is MeetsFragment) {
                frag.onActivityReenter(resultCode, data)
                continue
            }
            if (frag is ProfileListContainerFragment) {
                reenterDrFragments(frag, resultCode, data)
                continue
            }
            if (frag is NearMeMatchesFragment) {
                frag.onActivityReenter(resultCode, data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model sees every result first, including those dropped by the early returns
        // below.
        homeViewModel.onAction(HomeAction.ActivityResult(requestCode, resultCode, data?.toAnyMap()))

        if (requestCode == 0 && resultCode == 0 && data == null) {
            return
        }
        // Request 206 with RESULT_OK (-1) and extras is routed as a new landing panel. All other
        // 206 results stop here.
        if (requestCode == 206) {
            if (resultCode == -1 && data != null && data.extras != null) {
                handleLandingPanel(data.extras, getIntentAction(data))
            }
            return
        }
        if ((requestCode != 201 && requestCode != 2008) || data == null) {
            if (requestCode == 210) {
                // Request 210 with RESULT_OK opens My Matches.
                if (resultCode == -1) {
                    setSubTab(AppConstants.SUBTAB.MY_MATCHES)
                }
            } else if (requestCode == 257 && resultCode == -1) {
                // Request 257 with RESULT_OK marks male PA as complete and shows the
                // phone-verified sheet tagged with the current sub tab.
                val screenTag = currentSubTab?.name ?: AppConstants.SUBTAB.DAILY10.name
                malePaStatusUsecase.update(MalePaStatusUpdate(MalePaStatus.COMPLETE))
                PhoneVerifiedFragment.show(fragmentManager, screenTag, null, false)
            }
        } else {
            val numVerType = data.getIntExtra("number_verification_reg_type", 0)
            // Requests 201 and 2008 close the app when the result is not OK, the type is not 1004
            // and EXIT_APP is set.
            if (resultCode != -1 && numVerType != 1004 && data.getBooleanExtra("EXIT_APP", false)) {
                finish()
                return
            }
            // The deep-link check reads data.action, while DeepLinkHelper routes the activity's
            // current intent.
            if (homeViewModel.isDeepLinkAction(data.action)) {
                if (deeplinkMigrationExp.get() == ExperimentBucket.B) {
                    handleDeeplink(activity, appCoroutineDispatchers2, processDeeplink, true, base64) { }
                } else {
                    DeepLinkHelper.handleDeepLinking(
                        getIntent(), true, activity,
                        mPanelController,
                        promoPageController,
                        paymentsFlowLauncher
                    )
                }
            } else if (numVerType != 1004) {
                AppConstants.landingVisible = false
            }
        }

        // Decides whether results are forwarded to fragments below. Example: bucket B gives false
        // after restarting the in-app flow. Otherwise a controller with a promo left, or
        // resultCode 89, gives false, and no controller gives true.
        val handleResult: Boolean
        if (moengageExperiment == ExperimentBucket.B) {
            startOnDeckInApp()
            handleResult = false
        } else {
            val controller = promoPageController
            handleResult = if (controller != null) {
                !(controller.hasPromoToShow() || 89 == resultCode)
            } else {
                true
            }
            handlePromoResult(resultCode, data)
        }

        var isFlow = false
        if (handleResult) {
            if (requestCode != 200 && requestCode != 2007) {
                // A resultCode of 123 goes straight to the current panel fragment, whatever the
                // request code.
                if (resultCode == 123) {
                    if (mPanelController.currentFragment() != null) {
                        mPanelController.currentFragment()!!.onActivityResult(requestCode, resultCode, data)
                    }
                } else if (requestCode == 204 || requestCode == 209) {
                    // Profile screens (204, and 209 from openProfileDetails) save whether a deep
                    // link was handled before calling triggerProfileBack. resultCode 205 reports
                    // "deadend" as the back target.
                    profileBackFromDeepLink = deepLinkHandled
                    val back = data?.extras?.containsKey("set_profiles_back") == true
                    if (back) {
                        if (resultCode == 205) {
                            triggerProfileBack("deadend", data!!.extras?.getString("sort_type"))
                        } else {
                            triggerProfileBack(
                                data!!.extras?.getString("set_profiles_back"),
                                data.extras?.getString("sort_type")
                            )
                        }
                        if (resultCode == 210) {
                            mPanelController.openMatchesTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 1, null)
                            selectBottomTab(1)
                        }
                    }
                    // Marks the profile result as handled so the fallback block after this section
                    // does not run it a second time.
                    isFlow = true
                } else {
                    // Other results go to the current panel fragment except 2008. Exceptions from
                    // the fragment are swallowed so this method always reaches the callbacks at
                    // its end.
                    if (mPanelController.currentFragment() != null && requestCode != 2008) {
                        try {
                            mPanelController.currentFragment()!!.onActivityResult(requestCode, resultCode, data)
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                if (data != null) {
                    if (mPanelController.currentFragment() != null && requestCode == 2007) {
                        try {
                            mPanelController.currentFragment()!!.onActivityResult(requestCode, resultCode, data)
                        } catch (e: Exception) {
                        }
                    }
                    // For requests 200 and 2007, a first-time registration result runs
                    // handleRequest(1001) and then opens the landing. Otherwise the landing opens
                    // only when no panel fragment is showing.
                    if (data.getBooleanExtra("is_first_time_reg", false)) {
                        mPanelController.handleRequest(1001, null, null)
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                    } else if (mPanelController.currentFragment() == null) {
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                    }
                } else if (mPanelController.currentFragment() == null) {
                    openLandingSource(AppConstants.SUBTAB.DAILY10)
                }
            }
        }

        // Runs when the block above skipped profile results because handleResult was false.
        // Without "set_profiles_back" it opens the Matches tab.
        if (!isFlow && (requestCode == 204 || requestCode == 209)) {
            val back = data?.extras?.containsKey("set_profiles_back") == true
            if (back) {
                if (resultCode == 205) {
                    triggerProfileBack("deadend", data!!.extras?.getString("sort_type"))
                } else {
                    triggerProfileBack(
                        data!!.extras?.getString("set_profiles_back"),
                        data.extras?.getString("sort_type")
                    )
                }
            } else {
                mPanelController.openMatchesTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 1, null)
                selectBottomTab(1)
            }
        }

        // Requests 121 and 1210 with extras. Only 1210 is forwarded to the fragment, and a newly
        // added horoscope clears the add_horoscope preference when the member's religion
        // qualifies.
        if ((requestCode == 121 || requestCode == 1210) && data != null && data.extras != null) {
            if (mPanelController.currentFragment() != null && requestCode == 1210) {
                try {
                    mPanelController.currentFragment()!!.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                }
            }
            val extras = data.extras
            if (extras != null && extras.getBoolean("IS_HOROSCOPE_JUST_ADDED") &&
                ZalvaraUtils.isThisMemberReligionValidForShowingHoroscope(appContext)
            ) {
                PreferenceUtil.getInstance(appContext).setPreference("add_horoscope", false)
            }
        }

        // A cancelled (0) request 258 coming from my_matches shows the broader matches sheet.
        if (requestCode == 258 && resultCode == 0 && data != null && data.hasExtra("source_extra") &&
            data.getStringExtra("source_extra") == "my_matches"
        ) {
            BroaderMatchesSheet.show(fragmentManager, "my_matches", null)
        }

        // The login and location callbacks get every result that reaches this point, whatever
        // happened above.
        fbController.callbackManager.onActivityResult(requestCode, resultCode, data)
        zalvaraLocationCaptureHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A press is counted only when BackPressHandler did not consume it. Example: the first
        // press shows the toast and starts a 4 s reset; a second press within that window removes
        // the chat account, stops the session and backgrounds or finishes the activity.
        if (!BackPressHandler.handle(activity)) {
            if (++backPressCount > 1) {
                AccountManager.getInstance().removeAccount()
                sendSessionStop()
                exitIntentTracker.trackEvent(ExitIntentEvents.DoubleBackPress)
                clearIntent()
                moveToBackOrFinish()
            } else {
                Toast.makeText(appContext, "Press Back again to exit", Toast.LENGTH_SHORT).show()
                sendSessionStart()
                // The no-argument Handler binds to the current thread's looper, here the main
                // thread, and the reset runs there after 4000 ms.
                Handler().postDelayed({ resetBackPressCount() }, 4000L)
            }
        }
    }

    override fun onClick(view: View?) {
        resetTotalProfileCount()
        lastClickedView = view

        // Offline taps show the no-internet panel, except a tap on the retry view, which must get
        // through so it can recover.
        if (!ZalvaraUtils.checkInternetAvailable(appContext) && view !== homeBottomNavController.retryView()) {
            mPanelController.showNoInternet()
            return
        }
        if (view != null) {
            onTabClicked(view.id, 0)
        } else {
            // A null view, as replayed by onRetry after no click, opens Daily10 with source
            // DAILY10 and selects the Matches tab.
            homeBottomNavController.selectDaily10()
            mPanelController.openMatchesTab(
                AppConstants.PARENT_SOURCE.DAILY10.ordinal,
                AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal,
                null
            )
            selectBottomTab(1)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The binding must exist before injection, because attachBottomNav and the other setup
        // steps read views from it.
        val viewBinding: ViewDataBinding = DataBindingUtil.setContentView(activity, getLayoutId())
        binding = viewBinding as ActivityDashboardBinding
        injectDependencies()
        // initComponents creates homeViewModel through the injected factory, so it must come after
        // injectDependencies. setUpBottomNav runs last, once the view model is connected.
        initComponents()
        connectViewModel()
        setUpBottomNav()
    }

    /**
     * Clearing FenteRioStoppageState lets the next activity check the stoppage again. If the
     * receiver was never registered, the !! throws; the catch lets teardown finish, and
     * SessionCleaner has already run.
     */
    override fun onDestroy() {
        soundUtils.release()
        sendSessionStop()
        tabSwitchTimer?.cancel()
        acceptBannerController?.release()
        fenteRioLocalNotificationTrigger?.cancel()
        FenteRioStoppageState.clear()

        // Removes the pending retry so onRetry cannot run after the activity is gone.
        if (retryHandler != null) {
            if (retryRunnable != null) {
                retryHandler?.removeCallbacks(retryRunnable!!)
                retryHandler = null
                retryRunnable = null
            }
        }

        // One call removes both the "launch_panel" and "local_index_update" filters.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(launchPanelReceiver)
        appUpdateHelper.removeListener()

        SessionCleaner(activity).clear()

        try {
            unregisterReceiver(connectivityReceiver!!)
            connectivityReceiver?.removeListener()
            connectivityReceiver = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            // Each new intent starts with deepLinkHandled false, so only routing of this intent
            // can set it again.
            setDeepLinkHandled(false)
            homeViewModel.onAction(HomeAction.NewIntent(intent.extras.toAnyMap(), intent.action))
            // Routing waits for the startup tasks. Notification intents are forwarded, deep links
            // are routed only while online (and are not stored otherwise), and anything else opens
            // Daily10.
            StartupTaskRunner().run(activity, object : StartupTaskRunner.Listener {
                override fun onReady() {
                    if (homeViewModel.isNotificationIntent(intent.extras.toAnyMap())) {
                        forwardNewIntent(intent)
                    } else if (homeViewModel.isDeepLinkAction(intent.action)) {
                        if (ZalvaraUtils.checkInternetAvailable(appContext)) {
                            setIntent(intent)
                            handleLandingIntent(intent.extras)
                        } else {
                            mPanelController.showNoInternet()
                        }
                    } else {
                        setSubTab(AppConstants.SUBTAB.DAILY10)
                    }
                }
            })
        }
    }

    override fun onPause() {
        // Paired with onResume, so @Subscribe onEvent only receives CountModel posts while the
        // activity is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        for (fragment in fragmentManager.fragments) {
            if (fragment is ProfileListContainerFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
            if (fragment is NearMeMatchesFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // An Accepted tab requested while paused opens here, once, using the fixed ACCEPTED
        // ordinal.
        if (isAcceptedTabPending()) {
            mPanelController.openRequestsTab(
                AppConstants.PARENT_SOURCE.MAIN.ordinal,
                AppConstants.REQUEST_SUB_TABS.ACCEPTED.ordinal,
                null
            )
            setAcceptedTabPending(false)
        }

        // Runs on each resume, so an in-app update in progress can continue after returning to the
        // app.
        appUpdateHelper.checkIfUpdateIsGoingOn()

        // An AFTER_PROMO_PAGE resurface check is sent on every resume outside the on-deck bucket
        // B.
        if (moengageExperiment != ExperimentBucket.B) {
            sendResurfaceCheck(EnumResurfaceOnboardingChecks.AFTER_PROMO_PAGE)
        }
    }

    /**
     * Every click drops the retry an earlier click left pending and posts a new one, so onDestroy
     * only has the latest runnable to remove.
     */
    override fun onRetryClick(view: View) {
        retryRunnable?.let { retryHandler?.removeCallbacks(it) }
        retryHandler = Handler()
        val runnable = Runnable { onRetry() }
        retryRunnable = runnable
        // The retry waits 1000 ms after the tap before onRetry runs.
        retryHandler?.postDelayed(runnable, 1000L)
    }

    override fun onStart() {
        // The session start is tracked with a 2000 ms delay on each start.
        exitIntentTracker.trackSessionStartWithDelay(2000L)
    }

    override fun onVisibilityChanged(visibility: Int) {
        when (visibility) {
            // Example: ribbon shown gives green_10. Ribbon gone on tab 0 or 3 gives the theme
            // colour, and on any other tab white. INVISIBLE leaves the colour unchanged.
            View.VISIBLE -> {
                window.statusBarColor = ContextCompat.getColor(activity, R.color.green_10)
            }

            View.GONE -> {
                val tabPosition = homeBottomNavController.selectedTab
                if (tabPosition == 0 || tabPosition == 3) {
                    window.statusBarColor = ContextCompat.getColor(activity, R.color.app_theme_color)
                } else {
                    window.statusBarColor = Color.WHITE
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // postValue allows the update from any thread, and observers receive only the latest
        // value.
        windowFocusViewModel.windowFocus().postValue(hasFocus)
    }

    override fun onFenteRioWidgetRequested() {
        fenteRioStoppageViewModel.onAction(FenteRioStoppageAction.Refresh)
    }

    /**
     * The status bar is re-applied after a tab change because its colour depends on the selected
     * tab while the meet ribbon is hidden.
     */
    override fun selectBottomTab(position: Int) {
        // The loading overlay stays until the first tab is selected.
        if (binding.progressLayout.visibility == View.VISIBLE) {
            binding.progressLayout.visibility = View.GONE
        }

        homeBottomNavController.selectTab(position)

        homeViewModel.onAction(HomeAction.TabChanged)
        if (meetRibbonView.visibility == View.GONE) {
            onVisibilityChanged(meetRibbonView.visibility)
        }
    }

    fun showPromoIfNeeded() {
        // The view model is asked to show a promo only for non-VIEW, non-notification landings
        // while no promo is already visible.
        if (!isViewIntent(getIntent()) && !isNotificationLanding && !isPromoVisible) {
            homeViewModel.onAction(HomeAction.ShowPromo)
        }
    }

    fun sendResurfaceCheck(check: EnumResurfaceOnboardingChecks) {
        // Sends a snapshot of the current landing flags. A flag changed after this call does not
        // affect a check already sent.
        homeViewModel.onAction(
            HomeAction.ResurfaceCheck(
                check,
                profileBackFromDeepLink,
                promoPageFlag,
                isFromChatNotification,
                deepLinkHandled
            )
        )
    }

    fun isRateAndWinEnabled(): Boolean {
        // PromoPageController receives this when created, so a bucket change affects only
        // controllers created afterwards.
        return ExperimentBucket.B == rateAndWinExperimentBucket
    }

    fun launchActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    fun setUpLandingPromo() {
        // Exactly one promo path runs per landing: on-deck in-app under bucket B, otherwise the
        // banner promo page.
        if (moengageExperiment == ExperimentBucket.B) {
            setUpOnDeckPromo()
        } else {
            setUpPromoLanding()
        }
    }

    /**
     * Returns true for the panels that return early; every other path, including unknown panels,
     * returns false. Example: landing_panel equal to or above the PANEL_ITEMS size skips the when
     * and falls to the back_landing_page or Daily10 branches.
     */
    override fun handleLandingPanel(bundle: Bundle?, pushAction: String?): Boolean {
        // The shared actionBtn flag is set when there is a push action. Nothing here clears it
        // again.
        if (!TextUtils.isEmpty(pushAction)) AppConstants.actionBtn = true
        binding.progressLayout.visibility = View.GONE
        val fallbackUrl = ""
        var validUrl: String? = null
        if (bundle != null && bundle.containsKey("landing_panel") &&
            bundle.getInt("landing_panel", 0) < AppConstants.PANEL_ITEMS.values().size
        ) {
            val panelItem = getPanelItem(bundle)
            val isHidden = memberRepo.memberData()?.account?.hidden == true
            // A hidden account whose first Daily10 visit is already recorded as "False" gets the
            // unhide dialog before routing continues.
            if (isHidden && PreferenceUtil.getInstance(appContext).hasContainedPreferenceKey("isFirstDaily10Visit") &&
                PreferenceUtil.getInstance(appContext).getPreference("isFirstDaily10Visit")
                    .equals("False", ignoreCase = true)
            ) {
                ZalvaraUtils.unHideProfileDialog(activity, AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING)
            }
            when (panelItem) {
                AppConstants.PANEL_ITEMS.PARTNER_PREFFERENCE -> {
                    mPanelController.openPartnerPreference(false)
                    setSubTab(AppConstants.SUBTAB.DAILY10)
                }
                AppConstants.PANEL_ITEMS.NOTIFICATION -> {
                    // Without a "pid" the notifications list opens; with one the profile opens
                    // with "invite" as its back target.
                    if (bundle.getString("pid") == null) {
                        mPanelController.openNotifications()
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                        selectBottomTab(1)
                    } else {
                        openProfileIntent(bundle, "invite", AppConstants.PANEL_ITEMS.INBOX.ordinal, pushAction)
                    }
                    return true
                }
                AppConstants.PANEL_ITEMS.RATE_APP -> {
                    TrackingHelper.setCustomScreenLogName(TrackingHelper.SCREENLOGGER.RATEUS)
                    val intent: Intent = RateusDialogActivity.createIntent(activity, RateUsLaunchedVia.NOTIFICATION)
                    launchActivity(intent)
                    setSubTab(AppConstants.SUBTAB.DAILY10)
                }
                AppConstants.PANEL_ITEMS.SEARCH -> {
                    AppConstants.RECOMMENDATION_IS_FIRST_TIME = false
                    mPanelController.openMatchesTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 0, null)
                    selectBottomTab(1)
                    return true
                }
                AppConstants.PANEL_ITEMS.OPPOSITE_SHORTLIST -> {
                    if (bundle.getString("pid") == null) {
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                    } else {
                        openProfileIntent(bundle, "dr", AppConstants.PANEL_ITEMS.OPPOSITE_SHORTLIST.ordinal, pushAction)
                    }
                    selectBottomTab(1)
                    return true
                }
                // Family details open only when the "fd" preference is empty or "1". The method
                // returns true either way.
                AppConstants.PANEL_ITEMS.FAMILY_DETAIL -> {
                    if (TextUtils.isEmpty(PreferenceUtil.getInstance(appContext).getPreference("fd")) ||
                        PreferenceUtil.getInstance(appContext).getPreference("fd").equals("1", ignoreCase = true)
                    ) {
                        currentPanelController().openFamilyDetails(214)
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                    }
                    return true
                }
                AppConstants.PANEL_ITEMS.DAILY10 -> {
                    setSubTab(AppConstants.SUBTAB.DAILY10)
                    return true
                }
                AppConstants.PANEL_ITEMS.PAYMENT -> {
                    // The decoded promo value fills both of the first two referral fields. An
                    // absent value gives "".
                    val referralData = ReferralData(
                        getDecodedEventPromo(bundle),
                        getDecodedEventPromo(bundle),
                        "", "", "",
                        "app_my_zalvara",
                        null,
                        null
                    )
                    paymentsFlowLauncher.launchPayment(
                        activity,
                        "app_notification",
                        PaymentUtils.getPaymentReferralModel(referralData),
                        null, null,
                        false,
                        false,
                        false,
                        0
                    )
                    openLandingSource(AppConstants.SUBTAB.DAILY10)
                    return true
                }
                AppConstants.PANEL_ITEMS.CHAT -> {
                    if (mPanelController.openChatTab(
                            AppConstants.PARENT_SOURCE.MAIN.ordinal,
                            AppConstants.CONVERSATION_SUB_TABS.RECENT.ordinal,
                            bundle
                        )
                    ) {
                        selectBottomTab(3)
                    }
                    // Reapplies the bottom anchor after landing on Chat, treating the ribbon as
                    // hidden.
                    onRibbonVisibilityChanged(false)
                    return true
                }
                AppConstants.PANEL_ITEMS.PHOTO_UPLOAD -> {
                    mPanelController.openPhotoUpload()
                    openLandingSource(AppConstants.SUBTAB.DAILY10)
                    return true
                }
                AppConstants.PANEL_ITEMS.ADD_PHOTOS -> {
                    mPanelController.openAddPhotos(false, getEvtRef(bundle), null, true)
                    openLandingSource(AppConstants.SUBTAB.DAILY10)
                    return true
                }
                AppConstants.PANEL_ITEMS.INBOX_REQUEST -> {
                    // Example: if REQUEST's ordinal were 3, premium-elapsed members get position 3
                    // and everyone else 2.
                    val tab =
                        if (ZalvaraUtils.isPremiumElapsedMember(activity)) AppConstants.REQUEST_SUB_TABS.REQUEST.ordinal
                        else AppConstants.REQUEST_SUB_TABS.REQUEST.ordinal - 1
                    mPanelController.openRequestsTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, tab, null)
                    selectBottomTab(2)
                    return true
                }
                AppConstants.PANEL_ITEMS.VIEWED_PROFILES -> {
                    setSubTab(AppConstants.SUBTAB.PROFILE_I_VIEWED)
                    return true
                }
                AppConstants.PANEL_ITEMS.MY_MATCHES -> {
                    setSubTab(AppConstants.SUBTAB.MY_MATCHES)
                    return true
                }
                AppConstants.PANEL_ITEMS.BROADER -> {
                    setSubTab(AppConstants.SUBTAB.BROADER)
                    return true
                }
                AppConstants.PANEL_ITEMS.NEW_MATCHES -> {
                    if (bundle.getString("pid") == null) {
                        setSubTab(AppConstants.SUBTAB.NEW_MATCHES)
                    } else {
                        openProfileIntent(bundle, "newmatches", AppConstants.PANEL_ITEMS.NEW_MATCHES.ordinal, pushAction)
                    }
                    openLandingSource(AppConstants.SUBTAB.DAILY10)
                    selectBottomTab(1)
                    return true
                }
                AppConstants.PANEL_ITEMS.NEAR_ME -> {
                    if (bundle.getString("pid") == null) {
                        setSubTab(AppConstants.SUBTAB.NEAR_ME)
                    } else {
                        openProfileIntent(bundle, "near_me_matches", AppConstants.PANEL_ITEMS.NEAR_ME.ordinal, pushAction)
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                    }
                    selectBottomTab(1)
                    return true
                }
                AppConstants.PANEL_ITEMS.SIMILAR_PROFILE -> {
                    if (bundle.getString("pid") == null) {
                        setSubTab(AppConstants.SUBTAB.DAILY10)
                    } else {
                        openProfileIntent(bundle, "dr", AppConstants.PANEL_ITEMS.SIMILAR_PROFILE.ordinal, pushAction)
                    }
                    openLandingSource(AppConstants.SUBTAB.DAILY10)
                    selectBottomTab(1)
                    return true
                }
                AppConstants.PANEL_ITEMS.ACCEPTED -> {
                    // ENTRY_SOURCE 0 clears the stored accept count, member id and image.
                    if (bundle.containsKey("ENTRY_SOURCE") && bundle.getInt("ENTRY_SOURCE", -1) == 0) {
                        prefs.acceptCount = 0
                        prefs.acceptMemberId = ""
                        prefs.acceptMemberImg = ""
                    }
                    if (bundle.getString("pid") == null) {
                        mPanelController.openRequestsTab(
                            AppConstants.PARENT_SOURCE.MAIN.ordinal,
                            AppConstants.REQUEST_SUB_TABS.ACCEPTED.ordinal,
                            null
                        )
                    } else {
                        openProfileIntent(bundle, "show_daily10", AppConstants.PANEL_ITEMS.ACCEPTED.ordinal, pushAction)
                    }
                    selectBottomTab(2)
                    return true
                }
                AppConstants.PANEL_ITEMS.INBOX -> {
                    if (bundle.getString("pid") == null) {
                        mPanelController.openRequestsTab(
                            AppConstants.PARENT_SOURCE.MAIN.ordinal,
                            AppConstants.REQUEST_SUB_TABS.INBOX.ordinal,
                            null
                        )
                        selectBottomTab(2)
                    } else {
                        if (bundle.containsKey("ENTRY_SOURCE") && bundle.getInt("ENTRY_SOURCE", -1) == 0) {
                            // For ENTRY_SOURCE 0, the notification_id decides whether the interest
                            // or the remind counters are cleared. Any other id clears neither.
                            if (bundle.getInt("notification_id") == FcmIntentService.notifyType.INTEREST.ordinal) {
                                prefs.interestCount = 0
                                prefs.interestMemberId = ""
                                prefs.interestMemberImg = ""
                            } else if (bundle.getInt("notification_id") == FcmIntentService.notifyType.REMIND.ordinal) {
                                prefs.remindCount = 0
                                prefs.remindMemberId = ""
                                prefs.remindMemberImg = ""
                            }
                        }
                        // When the redirection case is enabled, the inbox opens with the profiles
                        // list. Otherwise the profile details screen opens.
                        if (newInvitationNotificationRedirectionCase.isEnabled()) {
                            triggerInboxAction(pushAction, bundle)
                            selectBottomTab(2)
                        } else {
                            openProfileIntent(bundle, "mailer-interest_free", AppConstants.PANEL_ITEMS.INBOX.ordinal, pushAction)
                        }
                    }
                    return true
                }
                AppConstants.PANEL_ITEMS.DISCOVER -> {
                    mPanelController.openMatchesTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.MATCHES_SUB_TABS.MORE_MATCHES.ordinal,
                        null
                    )
                    selectBottomTab(1)
                    return true
                }
                // Recent visitor, match-mailer and premium-matches fall through to return false
                // after opening a list or a profile.
                AppConstants.PANEL_ITEMS.RECENT_VISITOR -> if (bundle.getString("pid") == null) {
                    currentPanelController().openProfileList(ProfileTypeConstants.recent_visitors)
                } else {
                    openProfileIntent(bundle, "recent_visitor_daily", AppConstants.PANEL_ITEMS.RECENT_VISITOR.ordinal, pushAction)
                }
                AppConstants.PANEL_ITEMS.MATCH_MAILER_KEY ->
                    if (bundle.getString("pid") == null) {
                        setSubTab(AppConstants.SUBTAB.MY_MATCHES)
                    } else {
                        openProfileIntent(
                            bundle,
                            bundle.getString("set_profiles_back"),
                            AppConstants.PANEL_ITEMS.MATCH_MAILER_KEY.ordinal,
                            pushAction
                        )
                    }
                AppConstants.PANEL_ITEMS.PREMIUM_MATCHES -> {
                    if (bundle.getString("pid") == null) {
                        currentPanelController().openProfileList(ProfileTypeConstants.discovery_premium_unviewed)
                    } else {
                        openProfileIntent(bundle, "premiummatches", AppConstants.PANEL_ITEMS.PREMIUM_MATCHES.ordinal, pushAction)
                    }
                }
                AppConstants.PANEL_ITEMS.MY_ZALVARA -> {
                    setSubTab(AppConstants.SUBTAB.MYSHAADI)
                }
                AppConstants.PANEL_ITEMS.MY_ZALVARA_WELLAVEL_STOPPAGE -> {
                    val s = bundle.getString("sl_notification_source")
                    // "sl_notification_source" must be present; a missing extra throws before the
                    // stoppage action is sent.
                    val fenteRioNotificationSource = FenteRioNotificationSource.fromValue(s!!)

                    fenteRioStoppageViewModel.onAction(
                        FenteRioStoppageAction.FromNotification(
                            fenteRioNotificationSource
                        )
                    )
                    setSubTab(AppConstants.SUBTAB.MYSHAADI)
                }
                AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING -> {
                    openLandingSource(AppConstants.SUBTAB.MYSHAADI)
                }
                AppConstants.PANEL_ITEMS.WEBVIEW -> {
                    if (ZalvaraUtils.checkInternetAvailable(activity)) {
                        val url = bundle.getString("url")
                        if (url != null) {
                            // A blank url is not opened, but the landing source still opens. With
                            // no connectivity only a toast appears.
                            if (!url.isBlank()) {
                                validUrl = url
                            }
                            if (validUrl != null) {
                                ZalvaraUtils.openInCustomChromeTab(activity, validUrl)
                                setDeepLinkHandled(true)
                            }
                        }
                        openLandingSource(AppConstants.SUBTAB.DAILY10)
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                AppConstants.PANEL_ITEMS.CHAT_LIST -> if (mPanelController.openChatTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.CONVERSATION_SUB_TABS.ONLINE.ordinal,
                        bundle
                    )
                ) {
                    selectBottomTab(3)
                }
                AppConstants.PANEL_ITEMS.MEETS_LOG -> if (mPanelController.openChatTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.CONVERSATION_SUB_TABS.MEETS.ordinal,
                        bundle
                    )
                ) {
                    selectBottomTab(3)
                }
                AppConstants.PANEL_ITEMS.ASTRO_DETAILS -> {
                    mPanelController.openAstroDetails(bundle)
                    setSubTab(AppConstants.SUBTAB.DAILY10)
                }
                AppConstants.PANEL_ITEMS.EDIT_PROFILE -> {
                    mPanelController.openEditProfile(bundle)
                    setSubTab(AppConstants.SUBTAB.MYSHAADI)
                }
                AppConstants.PANEL_ITEMS.PREMIUM_ACCESS -> setSubTab(AppConstants.SUBTAB.PREMIUM_ACCESS)
                AppConstants.PANEL_ITEMS.WELLAVEL_EVENT -> {
                    if (fenteRioWidgetCardExperiment.get() == ExperimentBucket.A) {
                        launchActivity(Intent(activity, FenteRioMultiEventListingActivity::class.java))
                    }
                    // The bucket is re-read here because a notification can arrive before
                    // initFenteRioExperiment has stored it. The stoppage check below depends on
                    // the fresh value.
                    fenteRioNewApproachBucket = fenteRioNewApproachExperimentProvider.get()
                    setSubTab(AppConstants.SUBTAB.MYSHAADI)

                    if (fenteRioNewApproachBucket == ExperimentBucket.B) {
                        fenteRioStoppageViewModel.onAction(FenteRioStoppageAction.CheckStoppage)
                    }
                }
                AppConstants.PANEL_ITEMS.WELLAVEL_FEEDBACK -> {
                    FenteRioFeedbackSheet.show(activity, bundle)
                    setSubTab(AppConstants.SUBTAB.MYSHAADI)
                }
                AppConstants.PANEL_ITEMS.NUMBER_VERIFICATION -> {
                    // Number verification passes the activity's current intent to
                    // handleRequest(1002), then opens the Inbox tab with the landing bundle.
                    mPanelController.handleRequest(1002, null, getIntent())
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.REQUEST_SUB_TABS.INBOX.ordinal,
                        bundle
                    )
                    selectBottomTab(2)
                }
                AppConstants.PANEL_ITEMS.WELLAVEL_UNSUBSCRIBE_SETTINGS -> {
                    // The settings screen opens only under bucket B. The MYSHAADI sub tab is
                    // selected in every case.
                    if (fenteRioSettingsExperiment.get() == ExperimentBucket.B) {
                        openFenteRioSettings()
                    }
                    setSubTab(AppConstants.SUBTAB.MYSHAADI)
                }
                AppConstants.PANEL_ITEMS.EXPIRING_SOON -> {
                    mPanelController.openRequestsTab(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.REQUEST_SUB_TABS.INBOX.ordinal,
                        bundle
                    )
                    selectBottomTab(2)
                }
                else -> setSubTab(AppConstants.SUBTAB.DAILY10)
            }
        } else if (bundle != null && bundle.containsKey("back_landing_page") && promoPageController != null) {
            deepLinkHandled = true
            val backLandingSource = bundle.getString("back_landing_page")
            // isLandingScreen is checked first, so valueOf never sees an unknown name. The &&
            // short-circuits before valueOf can throw IllegalArgumentException.
            if (PromoPageController.isLandingScreen(backLandingSource) &&
                PromoPageController.LANDING_SCREEN.valueOf(backLandingSource ?: "") ==
                PromoPageController.LANDING_SCREEN.chrome_view
            ) {
                // chrome_view opens the bundle's "url", or fallbackUrl when it is missing, and
                // then shows Daily10. Other landing names go through navigateToLanding.
                ZalvaraUtils.openInCustomChromeTab(activity, bundle.getString("url") ?: fallbackUrl)
                setSubTab(AppConstants.SUBTAB.DAILY10)
            } else {
                createPromoPageController(null).navigateToLanding(backLandingSource, "app_others", null)
            }
        } else {
            // No bundle, or a bundle with neither key, lands on Daily10.
            setSubTab(AppConstants.SUBTAB.DAILY10)
        }
        return false
    }

    fun triggerProfileBack(primary: String?, sort: String?) {
        // Only the back target and sort type are forwarded. The view model decides what to show
        // next.
        homeViewModel.onAction(HomeAction.ProfileBack(primary, sort))
    }

    fun initMeetAndPrefsDelegate() {
        // The meet manager starts only when every meet permission is already granted. The
        // permission tracking call below runs either way.
        if (checkAllMeetPermissionsGranted(activity)) {
            zalvaraMeetManager.initialize(null)
        }

        val userDataExtractor = object : UserDataExtractor() {
            override fun onTokenRefreshed() {
                val intent = Intent(appContext, ResetTokenService::class.java)
                // From API 26 a background app may not start an ordinary service, so the token
                // reset starts as a foreground service there.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
        }
        userDataExtractor.save(prefs)
        // The user data is saved before the sync is scheduled.
        AppDataSync.schedule(activity)
        zalvaraMeetPermissionTracking.track()
    }

    @Subscribe
    fun onEvent(countModel: CountModel) {
        homeBottomNavController.refreshCountBadges()
    }

    override fun onEvent(event: HomeEvent) {
        // View-model events are handled by the same renderer that draws state, with this delegate
        // as its target.
        HomeRenderer.handleEvent(this, event)
    }

    /**
     * The layout inflated in onCreate must produce ActivityDashboardBinding, because onCreate
     * casts the binding to that type.
     */
    fun getLayoutId() = R.layout.activity_dashboard

    override fun setUp() {}
}

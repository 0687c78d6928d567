/*
 * Turns each HomeEvent into HomeEffect values sent to the screen through emit, and starts the home
 * screen's background work: login refresh, periodic count polling, and a batch of network,
 * database and preference tasks. handleAction is the only event entry. It routes activity results,
 * deep-link keys and launch-panel picks to tab switches or dialogs. Init and SplashDownload lead
 * into setup, which ends in initializeHomeScreen. The mutable fields carry state between events.
 * pendingData is stored by SetData and later read by Init, by activity results and by
 * initializeHomeScreen, so SetData must arrive first for launch extras to count. resurfaceEnabled
 * and triggerType are filled by CheckOnboarding and decide what a later ResurfaceCheck shows.
 */
package app.startup.factories

import android.app.Activity.RESULT_OK
import android.content.Context
import android.text.TextUtils
import applisting.AppListingCaptureServiceProvider
import auth.AuthRepo
import banner.BannerRepo
import base.BaseViewModel
import bulkinterest.BulkInterestTriggerProvider
import bulkinterestexperiment.BulkInterestExperimentUsecase
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.Dao.AbstractDao
import com.zalvara.android.data.Dao.ErrorLabelMapping
import com.zalvara.android.data.Dao.MiniProfileDataDao
import com.zalvara.android.data.Dao.SoaErrorMessageModelDao
import com.zalvara.android.data.db.RoomAppDatabase
import com.zalvara.android.data.network.RetroFitRestClient
import com.zalvara.android.data.network.SOAAppLaunchHandler
import com.zalvara.android.data.network.SOARequestHandler
import com.zalvara.android.data.network.ZalvaraNetworkManager
import com.zalvara.android.data.network.models.BannerProfileData
import com.zalvara.android.data.network.models.CommonResponseModel
import com.zalvara.android.data.network.models.SOARecommendationModel
import com.zalvara.android.data.network.models.SoaErrorMessageTableModel
import com.zalvara.android.data.network.models.createShortListId.CreateListData
import com.zalvara.android.data.network.models.createShortListId.CreateShortListData
import com.zalvara.android.data.network.models.prompt.OfferDetail
import com.zalvara.android.data.network.models.prompt.PromptResponse
import com.zalvara.android.data.network.models.prompt.PromptResponseData
import com.zalvara.android.data.network.models.shortListIdSOA.ShortListIdModel
import com.zalvara.android.data.network.models.shortListIdSOA.ShortListlist
import com.zalvara.android.data.network.models.soaError.ErrorShortCodeModel
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.network.soa_api.lookup.LookupAPI
import com.zalvara.android.data.network.soa_api.lookup.LookupPersistenceHelper
import com.zalvara.android.data.network.soa_api.lookup.models.LookupContainerModel
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.PagesResponse
import com.zalvara.android.data.network.soa_api.tracking.response.trackEvents.ResponseData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper
import com.zalvara.android.feature.premium_bottom_nav.constants.UserType
import com.zalvara.android.repo.onboarding.IOnboardingPostLoginApi
import com.zalvara.android.tracking.InAppUpdateFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.app_update.AppAttributesTracking
import com.zalvara.android.ui.app_update.InAppUpdateTrackingPayload
import com.zalvara.android.ui.app_update.InAppUpdateTrackingSnowplow
import com.zalvara.android.ui.chat.chat.data.account.AccountManager
import com.zalvara.android.ui.chat.chat.data.connection.ConnectionManager
import com.zalvara.android.ui.chat.chat.db.DatabaseManager
import com.zalvara.android.ui.main.EnumResurfaceOnboardingChecks
import com.zalvara.android.ui.main.PromoPageController
import com.zalvara.android.ui.matches.MatchesBannerLoader
import com.zalvara.android.ui.on_boarding.OnBoardingTrackingEvent
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.builder.NotificationTrackerBuilder
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.ExitIntentEvents
import com.zalvara.android.utils.tracking.FabricEventTracker
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.android.utils.tracking.IExitIntentTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.android.utils.AppCoroutineDispatchers
import app.di.EntryPointHolder
import falcon.EndSessionRequest
import falcon.FalconUsecases
import falcon.TrackLoginRequest
import gamification.ProfilePhotoGamificationRepo
import homecounts.FetchHomeScreenCounts
import homecounts.HomeScreenCountsParams
import inbox.InboxSortingCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import liveevent.LiveEventStatusRepository
import notificationrepo.NotificationRepo
import notifications.AppNotificationManager
import notificationstate.NotificationStateChangeIntentServiceProvider
import notificationtracking.NotificationOpenedEvent
import notificationtracking.NotificationTrackingSnowplow
import onboardingtracking.OnBoardingInterestTracking
import postlaunch.PostLaunchSetupUseCase
import profiledetail.ProfileDetailRepo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import setup.AppComponentInitializer
import tracker.PairUtils
import tracker.TrackerManager
import usertype.UserTypeParams
import usertype.UserTypeResolver
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Every collaborator comes in through the constructor. Each ExperimentBucket is compared only with
 * ExperimentBucket.B; any other bucket takes the A path. Three dependencies are public vals and
 * the rest are private.
 */
class HomeViewModel(
    private val context: Context,
    private val inAppUpdateTrackingSnowplow: InAppUpdateTrackingSnowplow,
    private val prefs: IPreferenceHelper,
    private val prefUtils: PreferenceUtil,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val fetchHomeScreenCounts: FetchHomeScreenCounts,
    private val authRepo: AuthRepo,
    private val bannerRepo: BannerRepo,
    private val profileDetailRepo: ProfileDetailRepo,
    private val appListingCaptureServiceProvider: AppListingCaptureServiceProvider,
    private val notificationStateChangeIntentServiceProvider: NotificationStateChangeIntentServiceProvider,
    private val falconUsecases: FalconUsecases,
    private val postLaunchSetupUseCase: PostLaunchSetupUseCase,
    inboxSortingCase: InboxSortingCase,
    private val newMatchesTitleExperiment: ExperimentBucket,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val onboardingPostLoginApi: IOnboardingPostLoginApi,
    private val bulkInterestTriggerProvider: BulkInterestTriggerProvider,
    private val onBoardingInterestTracking: OnBoardingInterestTracking,
    private val bulkInterestExperimentUsecase: BulkInterestExperimentUsecase,
    private val trackerManager: TrackerManager,
    private val iFenteRioEventStatusRepository: LiveEventStatusRepository,
    private val persistablePreferencesHelper: IPersistablePreferencesHelper,
    private val notificationManager: AppNotificationManager,
    private val repo: NotificationRepo,
    private val alertLandingExperiment: ExperimentBucket,
    private val fenteRioExperiment: javax.inject.Provider<ExperimentBucket>,
    private val notificationTrackingSnowplow: NotificationTrackingSnowplow,
    val profilePhotoGamificationRepo: ProfilePhotoGamificationRepo,
    val exitIntentTracker: IExitIntentTracker,
    val appAttributesTracking: AppAttributesTracking,
) : BaseViewModel<HomeState, HomeEffect>(appCoroutineDispatchers) {

    // The state starts as HomeState(true). No code in this class replaces it later; every screen
    // change leaves as an effect through emit.
    override fun createInitialState(): HomeState = HomeState(true)

    override fun getLogTag(): String = "HomeViewModel"

    // Set only by setResurfaceEnabled and cleared by triggerResurfaceOnboarding. Once enabled, at
    // most one resurface prompt fires until something enables it again.
    private var resurfaceEnabled = false
    // Holds the delayed single-back-press tracking coroutine so that the next BackPressed event
    // can cancel it.
    private var backPressJob: Job? = null
    // Starts as reg and changes only when the CheckOnboarding response carries a trigger name that
    // matches an enum constant. ShowOnboarding carries its current value.
    private var triggerType: OnboardingRepo.TriggerType = OnboardingRepo.TriggerType.reg
    // Launch extras, replaced as a whole by SetData. Until then the map is empty, so every key
    // lookup yields null and notification handling is skipped.
    private var pendingData: Map<String, Any?> = emptyMap()

    companion object {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day. Banner profiles are fetched again only
        // when the time since "apiCalledTime" is longer than this.
        private const val BANNER_REFRESH_INTERVAL_MS = 86_400_000L
        // 20 seconds. Splash data whose download time is older than this counts as expired, and
        // the login is refreshed instead.
        private const val SPLASH_TIMEOUT_MS = 20_000L
        // 20 × 60 × 1000 = 1,200,000 ms, so the home counts loop runs every 20 minutes.
        private const val HOME_COUNTS_REFRESH_MS = 20L * 60 * 1000
        // isViewAction compares against this with plain equality, so the case must match exactly
        // and a null action never matches.
        private const val VIEW_ACTION = "android.intent.action.VIEW"
    }

    // Handles one event and returns nothing. All output goes through emit. Several branches launch
    // coroutines, so some of their effects can arrive after this method has returned.
    fun handleAction(event: HomeEvent) {
        when (event) {

            HomeEvent.ClearFilteredProfiles -> clearContactedProfiles()

            is HomeEvent.ActivityResult -> {
                // Request codes that are not listed here fall through with no effect.
                when (event.requestCode) {
                    // Only a RESULT_OK result restarts the app; any other result code for 1005 is
                    // ignored.
                    1005 -> if (event.resultCode == RESULT_OK) {
                        emit(HomeEffect.RestartApp)
                    }

                    // The viewed event is tracked first in every case. Then exactly one of allow
                    // or not-now is tracked, depending on the result. Each event goes to both
                    // trackerManager and inAppUpdateTrackingSnowplow.
                    1632 -> {
                        val viewed = InAppUpdateFirebaseEvent.inapp_update_viewed
                        trackInAppUpdateEvent(viewed)
                        trackInAppUpdateSnowplow(viewed)

                        if (event.resultCode == RESULT_OK) {
                            val allow = InAppUpdateFirebaseEvent.inapp_update_allow
                            trackInAppUpdateEvent(allow)
                            trackInAppUpdateSnowplow(allow)
                        } else {
                            val notNow = InAppUpdateFirebaseEvent.inapp_update_not_now
                            trackInAppUpdateEvent(notNow)
                            trackInAppUpdateSnowplow(notNow)
                        }
                    }

                    210 -> if (event.resultCode == RESULT_OK) {
                        emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.MY_MATCHES))
                    }

                    // Both codes ignore resultCode. The inbox opens only if pendingData holds a
                    // non-blank String under "move_to_fout_folder". A value of another type throws
                    // ClassCastException, which is caught and treated as null.
                    211, 212 -> {
                        val data: String? = try {
                            pendingData["move_to_fout_folder"] as String?
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (!data.isNullOrBlank()) {
                            emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX))
                        }
                    }

                    // Acts only on result code 0. If "fd" equals "1", ignoring case, request 213
                    // is started. Any other value, or no value at all, shows dialog 1001 instead.
                    207 -> if (event.resultCode == 0) {
                        if (prefUtils.getPreference("fd") != null) {
                            if ("1".equals(prefUtils.getPreference("fd"), true)) {
                                emit(HomeEffect.StartForResult(213))
                            } else {
                                emit(HomeEffect.ShowDialog(1001, false))
                            }
                        } else {
                            emit(HomeEffect.ShowDialog(1001, false))
                        }
                    }

                    // Unlike 207, a missing "is_mobile_varified" value does nothing here. Only
                    // "N", ignoring case, shows dialog 1001 and leaves DAILY10 as the pending tab.
                    213 -> if (event.resultCode == 0) {
                        if (prefUtils.getPreference("is_mobile_varified") != null &&
                            prefUtils.getPreference("is_mobile_varified")
                                .equals("N", true)
                        ) {
                            emit(HomeEffect.ShowDialog(1001, false))
                            emit(HomeEffect.SetPendingTab(AppConstants.SUBTAB.DAILY10))
                        }
                    }

                    // Switches to MORE_MATCHES whatever the result code is.
                    20000 -> emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.MORE_MATCHES))
                }
            }

            HomeEvent.Init -> {
                // Resets the from-notification flag first. handleNotificationOpened can later set
                // it back to true once the home screen initialises.
                emit(HomeEffect.SetFromNotification(false))

                // Logs which bucket of the title experiment this launch falls in; anything other
                // than B is logged as A.
                if (newMatchesTitleExperiment == ExperimentBucket.B) {
                    FirebaseTracking.trackEvent("new_matches_title_change_bucket_b")
                } else {
                    FirebaseTracking.trackEvent("new_matches_title_change_bucket_a")
                }

                // touches the chat database handle
                DatabaseManager.getInstance().db

                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    FirebaseTracking.trackEvent("whatsapp_cta_experiment_b")
                } else {
                    FirebaseTracking.trackEvent("whatsapp_cta_experiment_a")
                }

                // Loads the bundled lookup data only when no lookup version is stored yet.
                // Otherwise fetchLookupData refreshes it later from the network.
                seedLookupDataIfMissing()
                ZalvaraUtils.setLoggedinUserGender()
                prefUtils.removePreferences("togglestatus")

                AppComponentInitializer.getInstance(context).init()

                // AlertLanding is emitted only in bucket B. It carries whether ENTRY_SOURCE in
                // pendingData equals 0.
                if (alertLandingExperiment == ExperimentBucket.B) {
                    emit(HomeEffect.AlertLanding(isFromNotification(pendingData)))
                }

                // Records the entry point before the session check. It is therefore stored even
                // when checkAbcToken then asks for a restart.
                handleEntrySource(pendingData)

                // A blank or missing "abc" value emits SessionMissing followed by RestartApp. Init
                // does not stop there, and the sync below is still launched.
                checkAbcToken()

                // Fire-and-forget sync on the background dispatcher. Nothing waits on it.
                getScope().launch(appCoroutineDispatchers.background) {
                    profilePhotoGamificationRepo.sync()
                }
            }

            HomeEvent.CheckOnboarding -> {
                // The onboarding check runs in the background. The promo dialog decision below is
                // emitted at once and does not wait for this result.
                getScope().launch(appCoroutineDispatchers.background) {
                    val res = onboardingPostLoginApi.checkIfWeShowOnboarding(prefUtils.getMemberLogin())
                    // Splits the response into its status and payload. Only a SUCCESS with a
                    // non-null payload is applied, and it is applied on the main dispatcher.
                    val (status, data) = res.component1() to res.component2()
                    if (status == Status.SUCCESS && data != null) withContext(appCoroutineDispatchers.main) {
                        // The login flag in the response decides whether later ResurfaceCheck
                        // events can trigger anything.
                        setResurfaceEnabled(data.data.login)
                        try {
                            // A null trigger name leaves triggerType unchanged. An unknown name
                            // makes valueOf throw, which the empty catch absorbs. In both cases
                            // the provider keeps its previous value.
                            data.data.triggerType
                                ?.let { tt ->
                                    triggerType = OnboardingRepo.TriggerType.valueOf(tt)
                                    bulkInterestTriggerProvider.setTriggerType(triggerType)
                                }
                        } catch (ex: Exception) {
                        }
                    }
                }

                // Dialog 1003 is shown only when promo data asks for it and a "logger_mobile"
                // value exists. Otherwise SkipPromotionalDialog lets the screen move on.
                if (isPromotionalEligible()) {
                    emit(HomeEffect.ShowDialog(1003, true))
                } else {
                    emit(HomeEffect.SkipPromotionalDialog)
                }
            }

            HomeEvent.CheckUpdateAvailable -> {
                // Without an "abc" value nothing is checked. A blank value still passes this test.
                if (prefUtils.getPreference("abc") == null) {
                    return
                }
                // "update_available" must equal "true", ignoring case. Any other value, or null,
                // emits nothing.
                if ("true".equals(prefUtils.getPreference("update_available"), true)) {
                    emit(HomeEffect.ShowUpdateAvailable)
                }
            }

            is HomeEvent.SplashDownload -> handleSplashDownload(event.data)
            is HomeEvent.SetData -> {
                // Replaces the whole map. Keys from an earlier SetData are not merged into the new
                // one.
                pendingData = event.data
                event.source
            }

            is HomeEvent.DeepLink -> {
                routeDeepLink(event.type, event.shortKey)
            }

            is HomeEvent.BackPressed -> {
                // Every back press first cancels the pending job. A press that is not single
                // therefore only cancels, and no single-back event is tracked for that pair of
                // presses.
                backPressJob?.cancel()
                if (event.isSingleBackPress) {
                    // tracked only if no further back press cancels it within 4 seconds
                    backPressJob = getScope().launch(appCoroutineDispatchers.background) {
                        delay(4000L)
                        exitIntentTracker.trackEvent(ExitIntentEvents.SingleBackPress)
                    }
                }
            }

            is HomeEvent.LaunchPanel -> {
                // Passes the panel choice straight on. Non-panel types are dropped inside
                // handleLaunchPanel.
                handleLaunchPanel(event.panelType, event.item, event.isSourceMatches, event.expKycRepeat)
            }

            is HomeEvent.ResurfaceCheck -> {
                // Named arguments keep the three similar Boolean flags from being swapped.
                handleResurfaceCheck(
                    checks = event.checks,
                    showOndeck = event.showOndeck,
                    isPromoRefreshDone = event.isPromoRefreshDone,
                    promoLocalChange = event.promoLocalChange,
                    isPromoOfferRedeemed = event.isPromoOfferRedeemed
                )
            }

            HomeEvent.EndSession -> {
                // Sent with an empty string and no callback, so the result of the request is never
                // seen here.
                falconUsecases.track(EndSessionRequest(""), null)
            }


            is HomeEvent.TrackAppAttributes -> getScope().launch(appCoroutineDispatchers.background) {
                // Runs in the background and sends the "abc" token, a fixed key string, the member
                // login and the enabled flag from the event.
                appAttributesTracking.trackAttributes(
                    prefs.getAbcToken(),
                    "APP_ATTRIBUTES_KEY_PLACEHOLDER",
                    prefs.memberInfo.memberLogin,
                    event.enabled
                )
            }
        }
    }

    private fun handleResurfaceCheck(
        checks: EnumResurfaceOnboardingChecks?,
        showOndeck: Boolean,
        isPromoRefreshDone: Boolean?,
        promoLocalChange: Boolean,
        isPromoOfferRedeemed: Boolean
    ) {
        // Returns at once unless CheckOnboarding, or another caller, has enabled resurfacing.
        // After one trigger the flag is false again, so later checks stop here.
        if (!resurfaceEnabled) return
        when (checks) {
            EnumResurfaceOnboardingChecks.FOR_NO_PROMO_PAGE -> {
                // isPromoRefreshDone must be explicitly false; null does not qualify. For example,
                // false, false, false triggers, while null, false, false does nothing.
                if (isPromoRefreshDone != null && !isPromoRefreshDone) {
                    if (!promoLocalChange && !isPromoOfferRedeemed) {
                        triggerResurfaceOnboarding()
                        FirebaseTracking.trackEvent("onbording_post_login")
                    }
                }
            }
            // Only the showOndeck flag matters here; the promo flags are ignored.
            EnumResurfaceOnboardingChecks.FOR_DEEPLINK -> {
                if (showOndeck) {
                    triggerResurfaceOnboarding()
                    FirebaseTracking.trackEvent("onbording_post_login_deeplink")
                }
            }
            EnumResurfaceOnboardingChecks.AFTER_RETURNING_CHAT_NOTIFICATION -> {
                // The reverse of the other branches: this one fires only when promoLocalChange is
                // true.
                if (promoLocalChange) {
                    triggerResurfaceOnboarding()
                    FirebaseTracking.trackEvent("onbording_post_login_chat_notification")
                }
            }
            EnumResurfaceOnboardingChecks.AFTER_PROMO_PAGE -> {
                // isPromoRefreshDone only has to be non-null here, so a value of either true or
                // false can trigger.
                if (isPromoRefreshDone != null && !promoLocalChange && !isPromoOfferRedeemed) {
                    triggerResurfaceOnboarding()
                    FirebaseTracking.trackEvent("onbording_post_login_after_promo")
                }
            }
            EnumResurfaceOnboardingChecks.ONDECK_PROMO_DISMISSED -> {
                // Same condition as ONDECK_PROMO_NO_FOUND below. The two differ only in the event
                // name they track.
                if (isPromoRefreshDone != null && !isPromoRefreshDone && !promoLocalChange && !isPromoOfferRedeemed) {
                    triggerResurfaceOnboarding()
                    FirebaseTracking.trackEvent("onbording_post_login_after_promo")
                }
            }
            EnumResurfaceOnboardingChecks.ONDECK_PROMO_NO_FOUND -> {
                if (isPromoRefreshDone != null && !isPromoRefreshDone && !promoLocalChange && !isPromoOfferRedeemed) {
                    triggerResurfaceOnboarding()
                    FirebaseTracking.trackEvent("onbording_post_login")
                }
            }
            else -> {}
        }
    }

    private fun triggerResurfaceOnboarding() {

        // Cleared before anything is emitted, so repeated resurface checks cannot show the prompt
        // twice.
        resurfaceEnabled = false

        // The bulk interest screen replaces onboarding only when its experiment is on and the
        // provider already holds a trigger type from the CheckOnboarding response.
        if (bulkInterestExperimentUsecase.isEnabled() && bulkInterestTriggerProvider.getTriggerType() != null) {
            emit(HomeEffect.ShowBulkInterest)
        } else {
            emit(HomeEffect.ShowOnboarding(showDialog = true, triggerType = triggerType))

            // weeklyTrigger tracks the post7 resurface event; every other trigger type tracks the
            // login resurface event. Both send an empty list.
            if (triggerType == OnboardingRepo.TriggerType.weeklyTrigger) {
                onBoardingInterestTracking.trackEvent(
                    OnBoardingTrackingEvent.resurface_post7_triggered,
                    "resurface_post7",
                    ArrayList()
                )
            } else {
                onBoardingInterestTracking.trackEvent(
                    OnBoardingTrackingEvent.resurface_login_triggered,
                    "resurface_login",
                    ArrayList()
                )
            }
        }
    }
    // ===================== DEEPLINK ROUTING =====================

    private fun routeDeepLink(key: String?, deepLinkingKey: String?) {
        // The first matching branch wins. The mailer check comes before the direct keys, so with a
        // cached mailer entry point a key such as "accept" opens INBOX instead of ACCEPTED.
        val mailerCachedType = EntryPointHolder.decodedEntryPoint?.lowercase()

        when {
            // ---------------- NOTIFICATION ----------------
            key.isNullOrBlank() -> {
                // A null or blank key opens the inbox. Past this branch the key is non-null and
                // not blank.
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX))
            }

            // These three keys are matched before the mailer check, so they open the inbox
            // whatever entry point is cached.
            key.equals("contact", ignoreCase = true)
                    || key.equals("reminder", ignoreCase = true)
                    || key.equals("awaiting", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX))
            }

            // ---------------- MAILER FLOW ----------------
            mailerCachedType != null &&
                    (mailerCachedType.equals(
                        "mailer-pending_interests",
                        true
                    ) ||
                            mailerCachedType.equals(
                                "mailer-interest_digestv4",
                                true
                            ) ||
                            mailerCachedType.equals(
                                "mailer-interest_free",
                                true
                            )) -> {
                // Reached only for the three mailer entry points, compared after lowercasing, when
                // the key matched none of the notification keys above.
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX))
            }

            // ---------------- DIRECT TAB ROUTING ----------------
            key.equals("accept", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.ACCEPTED))
            }

            key.equals("partnermatches", ignoreCase = true)
                    || key.equals("photomatches", ignoreCase = true)
                    || key.equals("premium_partnermatches", ignoreCase = true)
                    || key.equals("similar-profiles", ignoreCase = true)
                    || key.equals("shortlist_notify", ignoreCase = true) -> {
                // Only these five keys write deepLinkingKey into the shared AppConstants field,
                // and they do it before the tab switch. Other keys leave any earlier value in
                // place.
                AppConstants.deepLinkingShortKey = deepLinkingKey
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.MY_MATCHES))
            }

            key.equals("broadermatches", ignoreCase = true) -> {
                // The profile type effect is emitted before the DAILY10 switch, in that order. The
                // same pairing is repeated for the other DAILY10 sub-lists below.
                emit(HomeEffect.SetProfileType(ProfileTypeConstants.broader))
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            key.equals("recent_visitor", ignoreCase = true)
                    || key.equals("recent_visitor_daily", ignoreCase = true) -> {
                emit(HomeEffect.SetProfileType(ProfileTypeConstants.recent_visitors))
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            key.equals("viewedprofile", ignoreCase = true) -> {
                emit(HomeEffect.SetProfileType(ProfileTypeConstants.recently_viewed))
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            key.equals("near_me_matches", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.NEAR_ME))
            }

            key.equals("decline", ignoreCase = true)
                    || key.equals("cancel", ignoreCase = true) -> {
                // decline and cancel open the requests screen on its DELETED sub-tab. Both enums
                // are passed as ordinals, together with a "byher" filter.
                val data = mapOf("filter" to "byher")
                emit(
                    HomeEffect.OpenRequests(
                        AppConstants.PARENT_SOURCE.MAIN.ordinal,
                        AppConstants.REQUEST_SUB_TABS.DELETED.ordinal,
                        data
                    )
                )
            }

            key.equals("dr", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            key.equals("nm", ignoreCase = true)
                    || key.equals("newmatches", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.NEW_MATCHES))
            }

            key.equals("premiummatches", ignoreCase = true) -> {
                emit(HomeEffect.SetProfileType(ProfileTypeConstants.discovery_premium_unviewed))
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            key.equals("daily_recommendations_matchmail", ignoreCase = true)
                    || key.contains("saved_search") -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            key.equals("show_daily10", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
            }

            // ---------------- OTHER NAV ACTIONS ----------------
            key.equals("discover", ignoreCase = true) -> {
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.MORE_MATCHES))
            }

            // ---------------- PROMO UI ----------------
            PromoPageController.isLandingScreen(key) -> {
                // Checked after every fixed key, so a key that is both a fixed key and a promo
                // landing screen follows the fixed route.
                emit(HomeEffect.OpenPromoPage(key))
            }

            // ---------------- DEFAULT ----------------
            else -> {
                // Any unrecognised key opens the inbox.
                emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX))
            }
        }
    }


    private fun handleLaunchPanel(panelType: String?, items: AppConstants.PANEL_ITEMS, isSourceMatches: Boolean, expKycRepeat: Boolean) {

        // Only the "launch_panel" type, ignoring case, is handled. Any other panelType, or null,
        // emits nothing.
        if ("launch_panel".equals(panelType, true)) {
            when (items) {
                AppConstants.PANEL_ITEMS.BROADER -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.BROADER))
                }
                AppConstants.PANEL_ITEMS.PARTNER_PREFFERENCE -> {
                    emit(HomeEffect.OpenPartnerPreference(false))
                }
                AppConstants.PANEL_ITEMS.SEARCH -> {
                    // From the matches source with the KYC repeat flag set, the KYC prompt
                    // replaces the search tab.
                    if (isSourceMatches && expKycRepeat) {
                        emit(HomeEffect.ShowKycPrompt)
                    } else {
                        emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.SEARCH))
                    }
                }
                AppConstants.PANEL_ITEMS.MY_MATCHES -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.MY_MATCHES))
                }
                AppConstants.PANEL_ITEMS.DAILY10 -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.DAILY10))
                }
                AppConstants.PANEL_ITEMS.RECENT_CHATS -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.RECENT))
                }
                AppConstants.PANEL_ITEMS.INBOX -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.INBOX))
                }
                AppConstants.PANEL_ITEMS.DISCOVER -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.MORE_MATCHES))
                }
                AppConstants.PANEL_ITEMS.EXPIRED -> {
                    emit(HomeEffect.SwitchTab(AppConstants.SUBTAB.EXPIRED))
                }
                else -> {
                }
            }
        }
    }

    // ===================== SPLASH HANDLING =====================

    private fun handleSplashDownload(data: Map<String, Any?>) {
        val isSplash = try {
            // A value that is not a Boolean throws ClassCastException and becomes null. It is then
            // handled the same as no splash at all, which takes the login update path.
            data["splash_download"] as Boolean?
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        if (isSplash == true) {
            val screenName = try {
                data["LANDING_SCREEN"] as String?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            // The landing screen is emitted before the expiry check. It goes out even when the
            // splash then turns out to be expired.
            emit(HomeEffect.OpenLandingScreen(screenName))

            val timeMillis = try {
                // A missing timestamp becomes 0. A value of another type, such as an Int, throws
                // and also becomes 0. Either way the splash reads as expired, because now minus 0
                // is far above 20,000.
                data["splash_download_time"] as Long? ?: 0L
            } catch (e: Exception) {
                e.printStackTrace(); 0L
            }

            // Example: downloaded at 1,000,000 and now 1,015,000 gives 15,000, which is not over
            // 20,000, so the splash is hidden and the home screen starts directly. At now
            // 1,025,000 the difference is 25,000, so the splash is invalidated and the login is
            // refreshed.
            if (isSplashExpired(timeMillis, System.currentTimeMillis())) {
                FirebaseTracking.trackEvent("splash_invalidation")
                callUpdateLogin()
            } else {

                // A valid splash skips updateLogin completely.
                emit(HomeEffect.HideSplash)

                initializeHomeScreen()
            }
        } else {
            // Without splash data, the home screen initialises only after the login update
            // succeeds.
            callUpdateLogin()
        }
    }

    private fun callUpdateLogin() {
        // Runs the login update in the background. Only SUCCESS goes on to refresh the session and
        // initialise the home screen.
        getScope().launch(appCoroutineDispatchers.background) {

            val res = authRepo.updateLogin()
            when (res.status) {
                Status.SUCCESS -> {
                    authRepo.refreshSession()
                    emit(HomeEffect.LoginUpdated)
                    initializeHomeScreen()
                }
                // Both failure statuses emit the same effect. Any other status, such as an
                // in-progress one, is ignored.
                Status.ERROR,
                Status.UNSUCCESSFUL -> emit(HomeEffect.LoginUpdateFailed)

                else -> Unit
            }
        }
    }

    // A strict greater-than: a splash exactly 20,000 ms old still counts as valid.
    private fun isSplashExpired(downloadTsMillis: Long, now: Long): Boolean =
        now - downloadTsMillis > SPLASH_TIMEOUT_MS

    // ===================== HOME INIT & BACKGROUND WORK =====================

    private fun startFetchingHomeScreenCounts() {
        // Loops until the coroutine is cancelled. Each pass fetches the counts, emits
        // HomeCountsUpdated, and then waits 20 minutes before the next fetch.
        getScope().launch(appCoroutineDispatchers.background) {
            while (isActive) {
                fetchHomeScreenCounts.execute(HomeScreenCountsParams(""))
                emit(HomeEffect.HomeCountsUpdated)
                delay(HOME_COUNTS_REFRESH_MS)
            }
        }
    }

    // Reached from a valid splash or from a successful login update. The notification steps run
    // last and read pendingData as it stands at that moment.
    private fun initializeHomeScreen() {
        ZalvaraUtils.setLoggedinUserGender()
        startFetchingHomeScreenCounts()
        checkAppUpdate()
        loadRecentChats()

        // The default of 0 makes the first run always fetch. Example: a last fetch at T and now at
        // T + 90,000,000 is over 86,400,000, so banners are fetched again.
        val lastTs = prefUtils.getPreference().getLong("apiCalledTime", 0L)
        if (System.currentTimeMillis() - lastTs > BANNER_REFRESH_INTERVAL_MS) {
            fetchBannerProfiles()
        }

        appListingCaptureServiceProvider.start()

        // This legacy token send runs only when a registration id is stored and
        // "send_token_to_server" is still false.
        if (!TextUtils.isEmpty(prefUtils.getPreference("gcm_registration_id"))
            && !prefUtils.getBooleanPreference("send_token_to_server", false)
        ) {
            sendTokenToServer3()
        }

        // A separate token path through falconUsecases, gated by its own preference flags.
        registerFcmToken()

        // Reads the server's shortlists and creates a default list when none exists.
        loadDefaultShortList()

        fetchErrorShortCodes()

        fetchBannerPrompt()

        // Only adds a chat account when the connection manager reports that it is not connected.
        if (!ConnectionManager.getInstance().isConnected) {
            ZalvaraUtils.showLog(getLogTag(), "Chat not connected. trying to connect.")
            AccountManager.getInstance().addAccount()
        }

        fetchLookupData()
        showPremiumMenuItem()

        runPostLaunchSetup()

        // Tracks a change in the system notification setting since it was last recorded.
        checkPreviousNotificationState()

        // Both of the next two calls read the same pendingData and dismiss the same notification
        // id. The second one also deletes stored notifications by type.
        handleNotificationOpened(pendingData)

        clearNotificationData(pendingData)
    }

    private fun runPostLaunchSetup() {
        postLaunchSetupUseCase.execute()
    }

    // Requests the first page with field sets given as JSON strings: 5 profiles per page, 10 in
    // total.
    private fun fetchBannerProfiles() {
        val params = HashMap<String, String>().apply {
            put("page", "1")
            put(
                "profile_options",
                "{\"fieldset\":[\"basic\",\"lifestyle\",\"health_info\",\"appearance\",\"family\",\"trait\",\"origin\",\"doctrine\",\"account\",\"location\",\"profession\",\"education\",\"mini_profile\"]}"
            )
            put(
                "derived_text",
                "{\"fieldset\":[\"matching_data\",\"family_details\",\"horoscope_details\",\"income\",\"education\",\"career\",\"annualincome\"],\"match_count\":3}"
            )
            put(
                "derived_options",
                "{\"fieldset\":[\"relationship_actions\",\"profile_fields\",\"chat_details\",\"preferences\",\"chat_presence\",\"intents\",\"profile_views\",\"horoscope_score\",\"match_tag\"]}"
            )
            put(
                "photo_options",
                "{\"fieldset\":[\"photos\"],\"blur\":\"true\",\"file_extension\": \"webp\",\"size\":[\"medium\",  \"750X1004\",\"450X600\" ]}"
            )
            put("astro_options", "{\"fieldset\":[\"details\", \"chart\"]}")
            put("limit_per_page", "5")
            put("limit", "10")
        }

        // Only a non-null success stores the fetch time. Failures leave the time unchanged, so the
        // next home initialisation retries.
        val manager = ZalvaraNetworkManager(prefUtils, object : ZalvaraNetworkManager.RetrofitResponseListener<PagesResponse> {
            override fun onSuccessResponse(response: PagesResponse?) {
                if (response == null) return
                prefUtils.setPreference("apiCalledTime", System.currentTimeMillis())
                val data = response.data
                // Shuffles the response list in place, so the banner order changes from one fetch
                // to the next.
                Collections.shuffle(data)

                // Maps each item into BannerProfileData. The photo URL is the first photo's
                // domainName plus its medium path, or an empty string when there are no photos.
                val profiles = ArrayList<BannerProfileData>()
                for (i in data.indices) {
                    val d = data[i]
                    profiles.add(
                        BannerProfileData(
                            d.bannerDetails.bannerType,
                            d.bannerDetails.actionDateUts,
                            d.bannerDetails.contactPartial,
                            d.account.memberlogin,
                            d.basic.username,
                            d.basic.displayName,
                            d.basic.firstName,
                            d.basic.lastName,
                            d.basic.gender,
                            d.photoDetails.status,
                            d.photoDetails.photos.firstOrNull()?.let { it.domainName + it.medium } ?: ""
                        )
                    )
                }
                MatchesBannerLoader().setBannerProfiles(profiles)
            }

            override fun onFailureResponse(error: SOARecommendationModel.Error) {}
            override fun onApiFailed(throwable: Throwable?) {}
        })

        // When isPremium returns true, the network call is skipped and the banner loader gets an
        // empty list.
        if (!AppConstants.isPremium(context)) {
            manager.getBannerListingProfiles(params)
        } else {
            MatchesBannerLoader().setBannerProfiles(arrayListOf())
        }
    }

    // ===================== LOOKUP =====================

    private fun fetchLookupData() {
        val api = LookupAPI()

        // Sends the stored lookup version as a string. Failures are ignored, so the current lookup
        // data stays in place.
        api.getLookupApiDetails(
            LookupAPI.getVersion(context).toString(),
            BaseAPI.getHeader(prefUtils)
        ).enqueue(object : Callback<GenericData<LookupContainerModel>> {
            override fun onResponse(
                call: Call<GenericData<LookupContainerModel>>,
                response: Response<GenericData<LookupContainerModel>>
            ) {
                if (response.isSuccessful) {
                    val lookupContainerModel = response.body()!!.data
                    val helper = LookupPersistenceHelper(context)

                    // Saving runs on a new plain Thread, outside the network callback.
                    Thread {
                        helper.save(lookupContainerModel!!)
                    }.start()
                }
            }

            override fun onFailure(call: Call<GenericData<LookupContainerModel>>, t: Throwable) {
            }
        })
    }

    private fun seedLookupDataIfMissing() {
        // Loads the bundled JSON only when getVersion returns -1F. The load runs on its own
        // thread.
        if (LookupAPI.getVersion(context) == -1F) {
            val helper = LookupPersistenceHelper(context)

            Thread {
                helper.saveFromLocalJSon()
            }.start()
        }
    }

    // Called when the server returns no shortlist. It creates a list named "My 1st List" and
    // stores its id. A reply with an empty id stores nothing, and network failures are ignored.
    private fun createDefaultShortList() {
        try {
            val model = CreateListData()
            val data = CreateShortListData()
            data.listName = "My 1st List"
            model.data = data

            SOARequestHandler(context, "", null, object : SOARequestHandler.RetrofitResponseListener<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>?) {
                    if (response != null && response.isSuccessful) {
                        val resp = response.body() as CreateListData?
                        if (resp?.data != null && !TextUtils.isEmpty(resp.data.id)) {
                            val id = resp.data.id
                            storeDefaultShortlistId(id)
                        }
                    } else {
                        // HTTP error responses go to the shared error handler with the view
                        // model's context.
                        val error = ZalvaraUtils.getErrorResponseData(response)
                        ZalvaraUtils.handleErrorResponse(error, context, null)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {}
            }).createShortListId(model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stores the id of the first list returned. Missing data or an empty list leads to creating a
    // default list instead.
    private fun loadDefaultShortList() {
        try {
            SOARequestHandler(context, "", null, object : SOARequestHandler.RetrofitResponseListener<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>?) {
                    if (response != null && response.isSuccessful) {
                        val model = response.body() as ShortListIdModel?
                        if (model?.data != null && model.data.lists.size > 0) {
                            val id = (model.data.lists[0] as ShortListlist).listid
                            storeDefaultShortlistId(id)
                        } else {
                            createDefaultShortList()
                        }
                    } else {
                        val error = ZalvaraUtils.getErrorResponseData(response)
                        ZalvaraUtils.handleErrorResponse(error, context, null)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {}
            }).callShortListId()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchErrorShortCodes() {
        try {
            val params = HashMap<String, String>()
            // The stored short-code version is sent, or "0" when none is stored. The original
            // value, possibly null, is handed to the callback so it can tell whether the version
            // changed.
            val version = PreferenceUtil.getInstance(context).getPreference("shortCode_version")
            if (!version.isNullOrEmpty()) {
                params["version"] = version
            } else {
                params["version"] = "0"
            }

            SOARequestHandler(context, "", params, ErrorShortCodeCallback(version, this)).getErrorShortCode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ===================== SOA CALLBACKS (NESTED) =====================

    class ErrorShortCodeCallback(
        private val existingVersion: String?,
        private val parent: HomeViewModel
    ) : SOARequestHandler.RetrofitResponseListener<Any> {

        /**
         * Acts only on a non-empty message feed. A new version, compared ignoring case, wipes the
         * old rows first. For example, stored "3" and received "4" means delete, then insert.
         * Received "3" skips the delete and inserts the rows again.
         */
        override fun onResponse(call: Call<Any>, response: Response<Any>?) {
            if (response != null && response.isSuccessful) {
                val model = response.body() as ErrorShortCodeModel?
                if (model?.get_data() != null && model.get_data().get_messageFeed() != null && model.get_data().get_messageFeed().size > 0) {

                    val version = model.get_data().get_version()
                    if (!version.equals(existingVersion, true)) {
                        try {
                            val db = DatabaseManager.getInstance().db
                            val dao = SoaErrorMessageModelDao(db, SoaErrorMessageModelDao::class.java)
                            dao.deleteAll()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The version is stored whether or not the old rows were deleted.
                    parent.storeShortCodeVersion(version)

                    val modelMap = model.get_data().get_messageFeed()
                    val tableModels = ArrayList<SoaErrorMessageTableModel>()
                    // Each map key becomes the error code. Its default header and message fill the
                    // other two columns.
                    for ((key, value) in modelMap) {
                        val header = value.get_default().get_header()
                        val msg = value.get_default().get_message()
                        tableModels.add(SoaErrorMessageTableModel(key, header, msg))
                    }

                    try {
                        val db = DatabaseManager.getInstance().db
                        val dao = SoaErrorMessageModelDao(db, SoaErrorMessageModelDao::class.java)
                        // Rows go to the chat database through the DAO, then the same values are
                        // copied into the Room error label table.
                        dao.insertInTx(tableModels, true)

                        val errorLabels = ArrayList<ErrorLabelMapping>()
                        for (t in tableModels) {
                            errorLabels.add(ErrorLabelMapping(t.error_code, t.error_header, t.error_msg_val))
                        }
                        // The Room insert runs on a new thread. It starts only if the DAO insert
                        // above did not throw.
                        Thread { insertErrorLabels(parent, errorLabels) }.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val error = ZalvaraUtils.getErrorResponseData(response)
                ZalvaraUtils.handleErrorResponse(error, parent.context, null)
            }
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {}

        private fun insertErrorLabels(parent: HomeViewModel, errorLabels: List<ErrorLabelMapping>) {
            // Uses the parent's context to open the Room database.
            val appDatabase = RoomAppDatabase.getDatabase(parent.context)
            appDatabase.errorLabels().insertAll(errorLabels)
        }
    }

    class DeviceTokenCallback(
        private val request: TrackLoginRequest,
        private val parent: HomeViewModel
    ) : FalconUsecases.Callback {

        /**
         * The token counts as sent only when the response has an entry under the request's key
         * whose action_status is true. Anything else tracks a failure and leaves the flag false,
         * so a later registerFcmToken call tries again.
         */
        override fun onApiResponse(responseData: ResponseData?) {
            if (responseData != null && !responseData.data.isEmpty()) {
                val trackLogin = responseData.data[request.getKey()]
                if (trackLogin != null && trackLogin.action_status) {
                    parent.prefs.setTokenSendOnServer(true)
                } else {
                    FirebaseTracking.trackEvent("FCM_TOKEN_API_FAILURE")
                }
            } else {
                FirebaseTracking.trackEvent("FCM_TOKEN_API_FAILURE")
            }
        }
    }

    private fun sendTokenToServer3() {
        // This callback only tracks success or failure events. It changes no preference itself.
        val cb = SOAAppLaunchHandler(context, object : SOAAppLaunchHandler.RetrofitResponseListener<Any> {
            override fun onResponse(response: Response<Any>?) {
                FabricEventTracker.track("sent_on_server_success", null, context)
            }

            override fun onFailure(t: Throwable) {
                FabricEventTracker.track("sent_on_server_failed", null, context)
            }
        })
        cb.sendTokenToServer()
    }

    private fun storeDefaultShortlistId(id: String?) {
        // Written by both the load path and the create path for the default shortlist.
        prefUtils.setPreference("default_shortlist_id", id)
    }

    private fun storeShortCodeVersion(version: String?) {
        prefUtils.setPreference("shortCode_version", version)
    }

    private fun loadRecentChats() {
        // Asks the repository for the recent chat list with no extra query and an empty parameter
        // map. The result is handled inside the repository.
        profileDetailRepo.loadProfileListWithSearch(
            ProfileTypeConstants.recent_chat,
            null,
            HashMap()
        )
    }

    private fun registerFcmToken() {
        // Runs when either the member id or the "abc" token is present, not necessarily both.
        if (!TextUtils.isEmpty(prefs.memberId)
            || !TextUtils.isEmpty(prefs.getAbcToken())
        ) {
            notificationStateChangeIntentServiceProvider.start()
            trackMissingTokens()

            // The token is sent only once per successful send, and only when both the FCM token
            // and the GAID exist. Example: not yet sent, FCM token present, GAID empty means the
            // send is skipped and only DEVICE_ID_API_EMPTY was tracked.
            if (!prefs.isTokenSendOnServer()
                && !TextUtils.isEmpty(prefs.getFcmToken())
                && !TextUtils.isEmpty(prefs.getGAID())
            ) {
                val request = TrackLoginRequest("")
                val callback = DeviceTokenCallback(request, this)
                falconUsecases.track(request, callback)
            }
        }
    }

    // Removes cached mini profiles by column value unless the matching "show" preference reads
    // true. Errors are printed and the method returns normally.
    private fun clearContactedProfiles() {
        try {
            val databaseManager = DatabaseManager.getInstance()
            val dao = MiniProfileDataDao(databaseManager.db, MiniProfileDataDao::class.java)
            // Three contact statuses are removed together when already-contacted profiles are
            // hidden.
            if (!prefUtils.getBooleanPreference("show_already_contacted_profiles")) {
                dao.deleteByKey(
                    AbstractDao.ColumnPair(
                        "CONTACTS_STATUS",
                        "member_contacted"
                    )
                )
                dao.deleteByKey(
                    AbstractDao.ColumnPair(
                        "CONTACTS_STATUS",
                        "member_accepted"
                    )
                )
                dao.deleteByKey(
                    AbstractDao.ColumnPair(
                        "CONTACTS_STATUS",
                        "member_contacted_today"
                    )
                )
            }
            // Rows whose NO_ACTION is "N" are removed when ignored profiles are hidden.
            if (!prefUtils.getBooleanPreference("show_ignored_profiles")) {
                dao.deleteByKey(
                    AbstractDao.ColumnPair(
                        "NO_ACTION",
                        "N"
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchBannerPrompt() {
        ZalvaraNetworkManager(prefUtils, object : ZalvaraNetworkManager.RetrofitResponseListener<PromptResponse> {
            override fun onSuccessResponse(response: PromptResponse?) {
                val data: PromptResponseData? = response?.getData()
                // Null or empty offer details store nothing, so the earlier banner prompt values
                // stay. Only the first offer's type and value are kept.
                if (data?.offerDetails != null && !data.offerDetails.isEmpty()) {

                    data.offerCode.also { prefUtils.setPreference("BannerPromptCode", it) }
                    (data.offerDetails[0] as OfferDetail).type.also {
                        prefUtils.setPreference("BannerOfferType", it)
                    }
                    (data.offerDetails[0] as OfferDetail).value.also {
                        prefUtils.setPreference("BannerOfferValue", it)
                    }
                }
            }

            override fun onFailureResponse(t: SOARecommendationModel.Error?) {
            }

            override fun onApiFailed(throwable: Throwable?) {
            }
        }).getBannerPrompt()
    }

    private fun showPremiumMenuItem() {
        // premiumStatus counts as premium only when it equals "true", ignoring case.
        val isPremium = "true".equals(prefs.memberInfo.premiumStatus, true)
        val isAboutToLapse = prefUtils.getBooleanPreference("is_renew_membership")
        val userType = UserTypeResolver().resolve(UserTypeParams(isPremium, isAboutToLapse))
        // ABOUT_TO_LAPSE and LAPSED users see the renew title; every other user type sees the
        // premium title.
        if (userType == UserType.ABOUT_TO_LAPSE || userType == UserType.LAPSED) {
            emit(HomeEffect.SetPremiumTabTitle(R.string.bottomnav_renew))
        } else {
            emit(HomeEffect.SetPremiumTabTitle(R.string.bottomnav_premium))
        }
    }

    private fun trackInAppUpdateEvent(event: InAppUpdateFirebaseEvent) {
        // linkedMapOf keeps event_type before action in the map that is sent.
        val map = linkedMapOf<String, Any?>(
            "event_type" to TrackableEvent.in_app_update.name,
            "action" to event.name
        )
        trackerManager.track(map)
    }

    private fun trackInAppUpdateSnowplow(event: InAppUpdateFirebaseEvent) {
        val payload = InAppUpdateTrackingPayload(
            prefs.memberInfo.memberLogin,
            event
        ).toMap().toMutableMap()
        // Added after copying into a mutable map, so it overwrites any event_type the payload
        // already held.
        payload["event_type"] = TrackableEvent.in_app_update.name
        inAppUpdateTrackingSnowplow.invoke(payload)
    }

    private fun isPromotionalEligible(): Boolean {
        // Needs promo data whose showPromo equals "Y", ignoring case, and any stored
        // "logger_mobile" value. A null showPromo gives false.
        val promo = bannerRepo.getPromotionalData()
        return promo != null && promo.getShowPromo()
            ?.equals("Y", ignoreCase = true) == true &&
                prefUtils.getPreference("logger_mobile") != null
    }

    private fun checkPreviousNotificationState() {
        val isEnabled = notificationManager.areNotificationsEnabled()
        // On the first run the key is absent, so the current state is stored and tracked. On later
        // runs it is tracked only when it differs from the stored state.
        val previousSet = prefUtils.hasContainedPreferenceKey("checkNotificationSetting")

        if (previousSet)  {
            val previousSetting =
                prefUtils.getBooleanPreference("checkNotificationSetting", true)
            // Example: stored true and notifications now disabled means state "2" is tracked and
            // false is stored. An unchanged setting sends nothing.
            if (previousSetting != isEnabled) {
                trackNotificationState2(
                    NotificationTrackerBuilder(context)
                        .setType("system_settings")
                        .setState(if (isEnabled) "1" else "2")
                        .build()
                )
                prefUtils.setPreference("checkNotificationSetting", isEnabled)
            }
        } else {
            val map = NotificationTrackerBuilder(context)
                .setType("system_settings")
                .setState(if (isEnabled) "1" else "2")
                .build()
            prefUtils.setPreference("checkNotificationSetting", isEnabled)
            trackNotificationState2(map)
        }
    }

    private fun trackNotificationState2(map: Map<String, String>) {
        // A fire-and-forget request. The response and any failure are ignored.
        RetroFitRestClient
            .getClient()
            .trackNotificationState(map)
            .enqueue(object : Callback<CommonResponseModel> {
            override fun onResponse(call: Call<CommonResponseModel>, response: Response<CommonResponseModel>) {
            }

            override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {
            }
        })
    }


    private fun checkAppUpdate() {
        // Acts only when "app_update_available" is true. A last-asked time of 0 shows the prompt
        // at once.
        if (prefUtils.getBooleanPreference("app_update_available")) {
            val lastRequested = prefs.getAppUpdateAskedLastTime()
            if (lastRequested == 0L) {
                emit(HomeEffect.ShowAppUpdate)
            } else {
                try {
                    val currentDate = Date(System.currentTimeMillis())
                    val lastAsked = Date(prefs.getAppUpdateAskedLastTime().toLong())

                    val diff = currentDate.time - lastAsked.time

                    // A missing duration becomes 0 days, so at least one full day must pass since
                    // the last prompt.
                    val days = if (prefUtils.hasContainedPreferenceKey("app_update_duration")) {
                        prefUtils.getPreferenceInt("app_update_duration")
                    } else {
                        0
                    }

                    // toDays truncates. With a duration of 3, 4.5 days gives 4, which is over 3,
                    // so the prompt shows. 3.9 days gives 3, so it does not.
                    if (TimeUnit.MILLISECONDS.toDays(diff) > days) {
                        emit(HomeEffect.ShowAppUpdate)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun trackMissingTokens() {
        val fcm = prefs.getFcmToken()
        // Each blank token is tracked on its own, so both events can fire on the same launch.
        if (fcm.isNullOrBlank()) {
            FirebaseTracking.trackEvent("FCM_TOKEN_API_EMPTY")
        }
        val gaid = prefs.getGAID()
        if (gaid.isNullOrBlank()) {
            FirebaseTracking.trackEvent("DEVICE_ID_API_EMPTY")
        }
    }

    private fun checkAbcToken() {
        val abc = prefUtils.getPreference("abc")
        // Null or blank both count as missing. SessionMissing is emitted before RestartApp.
        if (abc.isNullOrBlank()) {
            emit(HomeEffect.SessionMissing)
            emit(HomeEffect.RestartApp)
        }
    }

    // Public, so code outside this class can also allow or block the resurface prompt.
    fun setResurfaceEnabled(value: Boolean) {
        resurfaceEnabled = value
    }

    fun isFromNotification(data: Map<String, Any?>): Boolean {
        val entrySource = try {
            // Only an Int of 0 counts as a notification launch. A missing key gives false. A
            // String "0" or a Long throws ClassCastException, which is caught and also gives
            // false.
            data["ENTRY_SOURCE"] as Int?
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        return entrySource != null && entrySource == 0
    }

    fun isViewAction(action: String?): Boolean = action == VIEW_ACTION

    fun dismissNotification(notificationId: Int) {
        // Callers use -1 as the fallback when no notification id can be read, so -1 cancels
        // nothing.
        if (notificationId != -1) {
            notificationManager.cancel(notificationId)
        }
    }

    fun handleNotificationOpened(data: Map<String, Any?>) {
        // Tracks the open with the notification type, dismisses the notification, and then sets
        // the from-notification flag to true. That overrides the false emitted at Init.
        if (isFromNotification(data = data)) {
            val type = try {
                data["type"] as String?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            FirebaseTracking.trackEvent2(
                "notification_opened",
                mapOf("notificaton_type" to type)
            )
            val notificationId = try {
                data["notification_id"] as Int?
            } catch (e: Exception) {
                e.printStackTrace(); null
            } ?: -1
            dismissNotification(notificationId)

            val trackNotification = try {
                data["track_notification"] as Boolean?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            // Only an explicit true sends the whole launch map to trackerManager after conversion
            // by PairUtils.
            if (trackNotification == true) {
                trackerManager.track(PairUtils.toTrackingMap(data))
            }

            emit(HomeEffect.SetFromNotification(true))
        }
    }

    fun clearNotificationData(data: Map<String, Any?>) {
        // Dismisses the notification again and passes its type string to deleteNotifications as
        // the id to delete.
        if (isFromNotification(data)) {
            val notificationId = try {
                data["notification_id"] as Int?
            } catch (e: Exception) {
                e.printStackTrace(); null
            } ?: -1
            dismissNotification(notificationId)

            val type = try {
                data["type"] as String?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            deleteNotifications(type)
        }
    }

    fun deleteNotifications(id: String?) {
        // Null or blank ids are skipped, so the repository is never called with them.
        if (!id.isNullOrBlank()) {
            repo.deleteNotifications(id)
        }
    }

    fun handleEntrySource(data: Map<String, Any?>) {
        val entrySource = try {
            data["ENTRY_SOURCE"] as Int?
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        // A notification launch marks APPLAUNCH_HOLDER as notifications and tracks the open event.
        if (entrySource != null && entrySource == 0) {
            AppConstants.APPLAUNCH_HOLDER = AppConstants.APPLAUNCH_NOTIFICATIONS
            trackNotificationOpened(data)
        }

        val evtPT = try {
            data[AppConstants.EVTPTVAL] as String?
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        // The guarded read above already proved the value is a String, so the second cast below
        // reads the same value.
        if (evtPT != null) {
            EntryPointHolder.setEntryPoint(data[AppConstants.EVTPTVAL] as String?)
            prefUtils.setPreference(
                AppConstants.EVTPTVAL,
                EntryPointHolder.getEntryPoint()
            )
        } else {
            // With no entry point in the launch data, the holder is set to an empty string rather
            // than keeping an earlier value.
            EntryPointHolder.setEntryPoint("")
        }
    }

    fun trackNotificationOpened(data: Map<String, Any?>) {
        try {
            // Each field is read with its own guard, so one bad type only nulls that field. The
            // outer try also catches failures while building or sending the event.
            val type = try {
                data["type"] as String?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            val tid = try {
                data["tid"] as String?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            val evtRef = try {
                data["evt_ref"] as String?
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            val amplified = try {
                data["amplified"] as Boolean?
            } catch (e: Exception) {
                e.printStackTrace(); null
            } ?: false

            // The argument order passes evtRef before tid, around the fixed "2" and the empty
            // string.
            val model = NotificationOpenedEvent(
                prefUtils.getMemberLogin(),
                "2",
                type,
                evtRef,
                tid,
                "",
                amplified
            )
            notificationTrackingSnowplow.track(model, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

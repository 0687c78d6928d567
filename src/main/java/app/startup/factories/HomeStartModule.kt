package app.startup.factories

import app.experiments.ExperimentKey
import applisting.AppListingCaptureServiceProvider
import auth.AuthRepo
import banner.BannerRepo
import bulkinterest.BulkInterestTriggerProvider
import bulkinterestexperiment.BulkInterestExperimentUsecase
import android.content.Context
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.repository.network.EventStatusService
import com.zalvara.android.repo.onboarding.IOnboardingPostLoginApi
import com.zalvara.android.repo.onboarding.OnboardingPostLoginApi
import com.zalvara.android.ui.app_update.AppAttributesTracking
import com.zalvara.android.ui.app_update.InAppUpdateTrackingSnowplow
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.utils.tracking.ExitIntentTracker
import com.zalvara.android.utils.tracking.IExitIntentTracker
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import falcon.FalconUsecases
import gamification.ProfilePhotoGamificationRepo
import homecounts.FetchHomeScreenCounts
import inbox.InboxSortingCase
import notification.repository.NotificationRepository
import notifications.AppNotificationManager
import notificationstate.NotificationStateChangeIntentServiceProvider
import notificationtracking.NotificationTrackingSnowplow
import onboardingtracking.OnBoardingInterestTracking
import postlaunch.PostLaunchSetupUseCase
import profiledetail.ProfileDetailRepository
import retrofit2.Retrofit
import tracker.TrackerManager
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The home screen's start in the app graph: HomeViewModel's factory, the experiment buckets it
 * reads, and its trackers and services that no @Inject constructor builds.
 */
class HomeStartModule {

    fun provideInAppUpdateTrackingSnowplow(tracker: SnowPlowBatchTracker): InAppUpdateTrackingSnowplow =
        object : InAppUpdateTrackingSnowplow {
            override fun invoke(payload: Map<String, Any?>) {
                @Suppress("UNCHECKED_CAST")
                tracker.track(Schema.generic_project_tracking_schema, payload.filterValues { it != null } as Map<String, Any>)
            }
        }

    fun provideOnboardingPostLoginApi(api: OnboardingPostLoginApi): IOnboardingPostLoginApi = api

    /** One for the app: the bottom navigation sets the section on it that HomeViewModel's events carry. */
    @Singleton
    fun provideExitIntentTracker(tracker: ExitIntentTracker): IExitIntentTracker = tracker

    fun provideEventStatusService(retrofit: Retrofit, prefs: PreferenceUtil, context: Context): EventStatusService =
        EventStatusService(retrofit, Provider { BaseAPI.getHeader(prefs) }, AppPreferenceHelper.getInstance(context))

    /** Bucket B of the alert-landing experiment tells the screen where the launch came from. */
    @Named("alert_landing_experiment")
    fun provideAlertLandingBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("alert_landing_experiment") ?: ExperimentBucket.A

    @Named("new_matches_title_experiment")
    fun provideNewMatchesTitleBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("new_matches_title_change") ?: ExperimentBucket.A

    @Named("live_event_experiment")
    fun provideLiveEventBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("fenteRioExperiment") ?: ExperimentBucket.A

    fun provideStartupFactory(
        context: Provider<Context>,
        inAppUpdateTracking: Provider<InAppUpdateTrackingSnowplow>,
        prefs: Provider<IPreferenceHelper>,
        prefUtils: Provider<PreferenceUtil>,
        notificationManager: Provider<AppNotificationManager>,
        authRepo: Provider<AuthRepo>,
        fetchHomeScreenCounts: Provider<FetchHomeScreenCounts>,
        bannerRepo: Provider<BannerRepo>,
        profileDetailRepo: Provider<ProfileDetailRepository>,
        appListingCaptureService: Provider<AppListingCaptureServiceProvider>,
        notificationStateChangeIntentService: Provider<NotificationStateChangeIntentServiceProvider>,
        falconUsecases: Provider<FalconUsecases>,
        profilePhotoGamificationRepo: Provider<ProfilePhotoGamificationRepo>,
        postLaunchSetupUseCase: Provider<PostLaunchSetupUseCase>,
        @Named("alert_landing_experiment") alertLandingExperiment: Provider<ExperimentBucket>,
        @Named("live_event_experiment") liveEventExperiment: Provider<ExperimentBucket>,
        onboardingPostLoginApi: Provider<IOnboardingPostLoginApi>,
        bulkInterestTrigger: Provider<BulkInterestTriggerProvider>,
        onBoardingInterestTracking: Provider<OnBoardingInterestTracking>,
        bulkInterestExperimentUsecase: Provider<BulkInterestExperimentUsecase>,
        trackerManager: Provider<TrackerManager>,
        eventStatusService: Provider<EventStatusService>,
        persistablePreferencesHelper: Provider<IPersistablePreferencesHelper>,
        notificationTrackingSnowplow: Provider<NotificationTrackingSnowplow>,
        notificationRepository: Provider<NotificationRepository>,
        @Named("whatsapp_cta_experiment") whatsappCtaExperiment: Provider<ExperimentBucket>,
        @Named("new_matches_title_experiment") newMatchesTitleExperiment: Provider<ExperimentBucket>,
        appCoroutineDispatchers: Provider<AppCoroutineDispatchers>,
        inboxSortingCase: Provider<InboxSortingCase>,
        exitIntentTracker: Provider<IExitIntentTracker>,
        appAttributesTracking: Provider<AppAttributesTracking>,
    ): StartupFactory = StartupFactory(
        context, inAppUpdateTracking, prefs, prefUtils,
        notificationManager, authRepo, fetchHomeScreenCounts, bannerRepo,
        profileDetailRepo, appListingCaptureService, notificationStateChangeIntentService,
        falconUsecases, profilePhotoGamificationRepo, postLaunchSetupUseCase,
        alertLandingExperiment, liveEventExperiment, onboardingPostLoginApi,
        bulkInterestTrigger, onBoardingInterestTracking, bulkInterestExperimentUsecase,
        trackerManager, eventStatusService, persistablePreferencesHelper,
        notificationTrackingSnowplow, notificationRepository, whatsappCtaExperiment,
        newMatchesTitleExperiment, appCoroutineDispatchers, inboxSortingCase,
        exitIntentTracker, appAttributesTracking,
    )
}

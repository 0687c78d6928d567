package app.startup.factories;

import android.content.Context;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper;
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.repository.network.EventStatusService;
import com.zalvara.android.repo.onboarding.IOnboardingPostLoginApi;
import com.zalvara.android.ui.app_update.AppAttributesTracking;
import com.zalvara.android.ui.app_update.InAppUpdateTrackingSnowplow;
import com.zalvara.android.utils.AppCoroutineDispatchers;
import com.zalvara.android.utils.tracking.IExitIntentTracker;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import postlaunch.PostLaunchSetupUseCase;

import falcon.FalconUsecases;

import kr0.a_2;

import notifications.AppNotificationManager;

import gamification.ProfilePhotoGamificationRepo;

import bulkinterest.BulkInterestTriggerProvider;

import onboardingtracking.OnBoardingInterestTracking;

import bulkinterestexperiment.BulkInterestExperimentUsecase;

import inbox.InboxSortingCase;

import homecounts.FetchHomeScreenCounts;

import applisting.AppListingCaptureServiceProvider;

import profiledetail.ProfileDetailRepository;

import notificationtracking.NotificationTrackingSnowplow;

import notificationstate.NotificationStateChangeIntentServiceProvider;

import notification.repository.NotificationRepository;

import tracker.TrackerManager;

import xp0.d_2;

import auth.AuthRepo;

import banner.BannerRepo;

/**
 * Builds a new HomeViewModel on every get() from 31 dependencies. Thirty are resolved from their
 * a_2 holders at that moment. The new-matches-title bucket is handed over without calling get() on
 * it.
 */
public final class StartupFactory implements d_2<HomeViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider;

  private final a_2<IPreferenceHelper> prefsProvider;

  private final a_2<PreferenceUtil> prefUtilsProvider;

  private final a_2<AppNotificationManager> notificationManagerProvider;

  private final a_2<AuthRepo> authRepoProvider;

  private final a_2<FetchHomeScreenCounts> fetchHomeScreenCountsProvider;

  private final a_2<BannerRepo> bannerRepoProvider;

  private final a_2<ProfileDetailRepository> profileDetailRepoProvider;

  private final a_2<AppListingCaptureServiceProvider> appListingCaptureServiceProvider;

  private final a_2<NotificationStateChangeIntentServiceProvider> notificationStateChangeIntentServiceProvider;

  private final a_2<FalconUsecases> falconUsecasesProvider;

  private final a_2<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider;

  private final a_2<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider;

  /**
   * Four fields share the ExperimentBucket type: alert landing, Zalvara Live, WhatsApp CTA and new
   * matches title. They are told apart only by position, so swapping two of them still compiles
   * and quietly mixes up experiments.
   */
  private final a_2<ExperimentBucket> alertLandingExperimentProvider;

  private final a_2<ExperimentBucket> fenteRioExperimentProvider;

  private final a_2<IOnboardingPostLoginApi> onboardingPostLoginApiProvider;

  private final a_2<BulkInterestTriggerProvider> bulkInterestTriggerProvider;

  private final a_2<OnBoardingInterestTracking> onBoardingInterestTrackingProvider;

  private final a_2<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider;

  private final a_2<TrackerManager> trackerManagerProvider;

  private final a_2<EventStatusService> fenteRioEventStatusRepositoryProvider;

  private final a_2<IPersistablePreferencesHelper> persistablePreferencesHelperProvider;

  private final a_2<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider;

  private final a_2<NotificationRepository> notificationRepositoryProvider;

  private final a_2<ExperimentBucket> whatsappCtaExperimentProvider;

  private final a_2<ExperimentBucket> newMatchesTitleExperimentProvider;

  private final a_2<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  private final a_2<InboxSortingCase> inboxSortingCaseProvider;

  private final a_2<IExitIntentTracker> exitIntentTrackerProvider;

  private final a_2<AppAttributesTracking> appAttributesTrackingProvider;

  /**
   * The parameter order here, in create and in provide is the
   * same. Adding or dropping a dependency means editing all three at the same position, and the
   * same-typed buckets give no compile error when misplaced.
   */
  public StartupFactory(a_2<Context> contextProvider,
      a_2<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider,
      a_2<IPreferenceHelper> prefsProvider,
      a_2<PreferenceUtil> prefUtilsProvider,
      a_2<AppNotificationManager> notificationManagerProvider,
      a_2<AuthRepo> authRepoProvider,
      a_2<FetchHomeScreenCounts> fetchHomeScreenCountsProvider,
      a_2<BannerRepo> bannerRepoProvider,
      a_2<ProfileDetailRepository> profileDetailRepoProvider,
      a_2<AppListingCaptureServiceProvider> appListingCaptureServiceProvider,
      a_2<NotificationStateChangeIntentServiceProvider> notificationStateChangeIntentServiceProvider,
      a_2<FalconUsecases> falconUsecasesProvider,
      a_2<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider,
      a_2<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider,
      a_2<ExperimentBucket> alertLandingExperimentProvider,
      a_2<ExperimentBucket> fenteRioExperimentProvider,
      a_2<IOnboardingPostLoginApi> onboardingPostLoginApiProvider,
      a_2<BulkInterestTriggerProvider> bulkInterestTriggerProvider,
      a_2<OnBoardingInterestTracking> onBoardingInterestTrackingProvider,
      a_2<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider,
      a_2<TrackerManager> trackerManagerProvider,
      a_2<EventStatusService> fenteRioEventStatusRepositoryProvider,
      a_2<IPersistablePreferencesHelper> persistablePreferencesHelperProvider,
      a_2<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider,
      a_2<NotificationRepository> notificationRepositoryProvider,
      a_2<ExperimentBucket> whatsappCtaExperimentProvider,
      a_2<ExperimentBucket> newMatchesTitleExperimentProvider,
      a_2<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      a_2<InboxSortingCase> inboxSortingCaseProvider,
      a_2<IExitIntentTracker> exitIntentTrackerProvider,
      a_2<AppAttributesTracking> appAttributesTrackingProvider) {
    this.contextProvider = contextProvider;
    this.inAppUpdateTrackingProvider = inAppUpdateTrackingProvider;
    this.prefsProvider = prefsProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.authRepoProvider = authRepoProvider;
    this.fetchHomeScreenCountsProvider = fetchHomeScreenCountsProvider;
    this.bannerRepoProvider = bannerRepoProvider;
    this.profileDetailRepoProvider = profileDetailRepoProvider;
    this.appListingCaptureServiceProvider = appListingCaptureServiceProvider;
    this.notificationStateChangeIntentServiceProvider = notificationStateChangeIntentServiceProvider;
    this.falconUsecasesProvider = falconUsecasesProvider;
    this.profilePhotoGamificationRepoProvider = profilePhotoGamificationRepoProvider;
    this.postLaunchSetupUseCaseProvider = postLaunchSetupUseCaseProvider;
    this.alertLandingExperimentProvider = alertLandingExperimentProvider;
    this.fenteRioExperimentProvider = fenteRioExperimentProvider;
    this.onboardingPostLoginApiProvider = onboardingPostLoginApiProvider;
    this.bulkInterestTriggerProvider = bulkInterestTriggerProvider;
    this.onBoardingInterestTrackingProvider = onBoardingInterestTrackingProvider;
    this.bulkInterestExperimentUsecaseProvider = bulkInterestExperimentUsecaseProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.fenteRioEventStatusRepositoryProvider = fenteRioEventStatusRepositoryProvider;
    this.persistablePreferencesHelperProvider = persistablePreferencesHelperProvider;
    this.notificationTrackingSnowplowProvider = notificationTrackingSnowplowProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.whatsappCtaExperimentProvider = whatsappCtaExperimentProvider;
    this.newMatchesTitleExperimentProvider = newMatchesTitleExperimentProvider;
    this.appCoroutineDispatchersProvider = appCoroutineDispatchersProvider;
    this.inboxSortingCaseProvider = inboxSortingCaseProvider;
    this.exitIntentTrackerProvider = exitIntentTrackerProvider;
    this.appAttributesTrackingProvider = appAttributesTrackingProvider;
  }

  /**
   * Mirrors the constructor argument for argument. It exists so callers can build the factory
   * without using new.
   */
  public static StartupFactory create(a_2<Context> contextProvider,
      a_2<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider,
      a_2<IPreferenceHelper> prefsProvider,
      a_2<PreferenceUtil> prefUtilsProvider,
      a_2<AppNotificationManager> notificationManagerProvider,
      a_2<AuthRepo> authRepoProvider,
      a_2<FetchHomeScreenCounts> fetchHomeScreenCountsProvider,
      a_2<BannerRepo> bannerRepoProvider,
      a_2<ProfileDetailRepository> profileDetailRepoProvider,
      a_2<AppListingCaptureServiceProvider> appListingCaptureServiceProvider,
      a_2<NotificationStateChangeIntentServiceProvider> notificationStateChangeIntentServiceProvider,
      a_2<FalconUsecases> falconUsecasesProvider,
      a_2<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider,
      a_2<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider,
      a_2<ExperimentBucket> alertLandingExperimentProvider,
      a_2<ExperimentBucket> fenteRioExperimentProvider,
      a_2<IOnboardingPostLoginApi> onboardingPostLoginApiProvider,
      a_2<BulkInterestTriggerProvider> bulkInterestTriggerProvider,
      a_2<OnBoardingInterestTracking> onBoardingInterestTrackingProvider,
      a_2<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider,
      a_2<TrackerManager> trackerManagerProvider,
      a_2<EventStatusService> fenteRioEventStatusRepositoryProvider,
      a_2<IPersistablePreferencesHelper> persistablePreferencesHelperProvider,
      a_2<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider,
      a_2<NotificationRepository> notificationRepositoryProvider,
      a_2<ExperimentBucket> whatsappCtaExperimentProvider,
      a_2<ExperimentBucket> newMatchesTitleExperimentProvider,
      a_2<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      a_2<InboxSortingCase> inboxSortingCaseProvider,
      a_2<IExitIntentTracker> exitIntentTrackerProvider,
      a_2<AppAttributesTracking> appAttributesTrackingProvider) {
    return new StartupFactory(contextProvider, inAppUpdateTrackingProvider, prefsProvider, prefUtilsProvider, notificationManagerProvider, authRepoProvider, fetchHomeScreenCountsProvider, bannerRepoProvider, profileDetailRepoProvider, appListingCaptureServiceProvider, notificationStateChangeIntentServiceProvider, falconUsecasesProvider, profilePhotoGamificationRepoProvider, postLaunchSetupUseCaseProvider, alertLandingExperimentProvider, fenteRioExperimentProvider, onboardingPostLoginApiProvider, bulkInterestTriggerProvider, onBoardingInterestTrackingProvider, bulkInterestExperimentUsecaseProvider, trackerManagerProvider, fenteRioEventStatusRepositoryProvider, persistablePreferencesHelperProvider, notificationTrackingSnowplowProvider, notificationRepositoryProvider, whatsappCtaExperimentProvider, newMatchesTitleExperimentProvider, appCoroutineDispatchersProvider, inboxSortingCaseProvider, exitIntentTrackerProvider, appAttributesTrackingProvider);
  }

  /**
   * Builds the view model from ready instances, except newMatchesTitleExperiment, which must still
   * be supplied as its a_2 holder. A caller that has only the bucket cannot use this method
   * directly.
   */
  public static HomeViewModel provide(Context context, InAppUpdateTrackingSnowplow inAppUpdateTracking,
      IPreferenceHelper prefs, PreferenceUtil prefUtils, AppNotificationManager notificationManager,
      AuthRepo authRepo, FetchHomeScreenCounts fetchHomeScreenCounts, BannerRepo bannerRepo,
      ProfileDetailRepository profileDetailRepo, AppListingCaptureServiceProvider appListingCaptureService,
      NotificationStateChangeIntentServiceProvider notificationStateChangeIntentService,
      FalconUsecases falconUsecases,
      ProfilePhotoGamificationRepo profilePhotoGamificationRepo,
      PostLaunchSetupUseCase postLaunchSetupUseCase, ExperimentBucket alertLandingExperiment,
      ExperimentBucket fenteRioExperiment, IOnboardingPostLoginApi onboardingPostLoginApi,
      BulkInterestTriggerProvider bulkInterestTrigger, OnBoardingInterestTracking onBoardingInterestTracking,
      BulkInterestExperimentUsecase bulkInterestExperimentUsecase, TrackerManager trackerManager,
      EventStatusService fenteRioEventStatusRepository,
      IPersistablePreferencesHelper persistablePreferencesHelper,
      NotificationTrackingSnowplow notificationTrackingSnowplow,
      NotificationRepository notificationRepository, ExperimentBucket whatsappCtaExperiment,
      a_2<ExperimentBucket> newMatchesTitleExperiment, AppCoroutineDispatchers appCoroutineDispatchers,
      InboxSortingCase inboxSortingCase, IExitIntentTracker exitIntentTracker,
      AppAttributesTracking appAttributesTracking) {
    // The arguments go to the view model in its constructor's order: the new-matches-title bucket
    // is resolved from its holder here, and the live-event bucket is handed on as a holder.
    return new HomeViewModel(context, inAppUpdateTracking, prefs, prefUtils, appCoroutineDispatchers, fetchHomeScreenCounts, authRepo, bannerRepo, profileDetailRepo, appListingCaptureService, notificationStateChangeIntentService, falconUsecases, postLaunchSetupUseCase, inboxSortingCase, newMatchesTitleExperiment.get(), whatsappCtaExperiment, onboardingPostLoginApi, bulkInterestTrigger, onBoardingInterestTracking, bulkInterestExperimentUsecase, trackerManager, fenteRioEventStatusRepository, persistablePreferencesHelper, notificationManager, notificationRepository, alertLandingExperiment, () -> fenteRioExperiment, notificationTrackingSnowplow, profilePhotoGamificationRepo, exitIntentTracker, appAttributesTracking);
  }

  /**
   * Java evaluates these arguments left to right, so the holders are queried in parameter order,
   * context first. If any holder throws, the later ones are never read and no HomeViewModel is
   * created.
   */
  @Override
  public HomeViewModel get() {
    // the new-matches-title bucket is handed over as its provider, not resolved here
    return provide(contextProvider.get(), inAppUpdateTrackingProvider.get(), prefsProvider.get(), prefUtilsProvider.get(), notificationManagerProvider.get(), authRepoProvider.get(), fetchHomeScreenCountsProvider.get(), bannerRepoProvider.get(), profileDetailRepoProvider.get(), appListingCaptureServiceProvider.get(), notificationStateChangeIntentServiceProvider.get(), falconUsecasesProvider.get(), profilePhotoGamificationRepoProvider.get(), postLaunchSetupUseCaseProvider.get(), alertLandingExperimentProvider.get(), fenteRioExperimentProvider.get(), onboardingPostLoginApiProvider.get(), bulkInterestTriggerProvider.get(), onBoardingInterestTrackingProvider.get(), bulkInterestExperimentUsecaseProvider.get(), trackerManagerProvider.get(), fenteRioEventStatusRepositoryProvider.get(), persistablePreferencesHelperProvider.get(), notificationTrackingSnowplowProvider.get(), notificationRepositoryProvider.get(), whatsappCtaExperimentProvider.get(), newMatchesTitleExperimentProvider, appCoroutineDispatchersProvider.get(), inboxSortingCaseProvider.get(), exitIntentTrackerProvider.get(), appAttributesTrackingProvider.get());
  }
}

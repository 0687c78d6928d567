package app.startup.factories;

import android.content.Context;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper;
import com.zalvara.android.repo.onboarding.IOnboardingPostLoginApi;
import com.zalvara.android.ui.app_update.AppAttributesTracking;
import com.zalvara.android.ui.app_update.InAppUpdateTrackingSnowplow;
import com.zalvara.android.utils.tracking.IExitIntentTracker;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import launch.PostLaunchSetupUseCase;

import falcon.FalconUsecases;

import exitjob.ExitIntentJob;

import kr0.a_2;

import fenterio.FenteRioEventStatusRepository;

import notifications.NotificationManager;

import gamification.ProfilePhotoGamificationRepo;

import bulkinterest.BulkInterestTrigger;

import scene.SceneBinderDefaults;

import interestexperiment.BulkInterestExperimentUsecase;

import exitintent.ExitIntentRepo;

import homecounts.FetchHomeScreenCounts;

import applisting.AppListingCaptureService;

import profiledetail.ProfileDetailRepo;

import notificationtracking.NotificationTrackingSnowplow;

import notificationstate.NotificationStateChangeIntentService;

import notificationdata.NotificationRepository;

import experimenttracking.ExperimentTracker;

import xp0.d_2;

import home.HomeRepo;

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

  private final a_2<NotificationManager> notificationManagerProvider;

  private final a_2<HomeRepo> repoProvider;

  private final a_2<FetchHomeScreenCounts> fetchHomeScreenCountsProvider;

  private final a_2<BannerRepo> bannerRepoProvider;

  private final a_2<ProfileDetailRepo> profileDetailRepoProvider;

  private final a_2<AppListingCaptureService> appListingCaptureServiceProvider;

  private final a_2<NotificationStateChangeIntentService> notificationStateChangeIntentServiceProvider;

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

  private final a_2<BulkInterestTrigger> bulkInterestTriggerProvider;

  /**
   * Despite the name, this field is typed SceneBinderDefaults. It fills HomeViewModel's
   * onBoardingInterestTracking slot.
   */
  private final a_2<SceneBinderDefaults> onBoardingInterestTrackingProvider;

  private final a_2<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider;

  /**
   * Despite the name, this holds an ExperimentTracker, which is passed as trackerManager.
   */
  private final a_2<ExperimentTracker> trackerManagerProvider;

  private final a_2<FenteRioEventStatusRepository> fenteRioEventStatusRepositoryProvider;

  private final a_2<IPersistablePreferencesHelper> persistablePreferencesHelperProvider;

  private final a_2<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider;

  private final a_2<NotificationRepository> notificationRepositoryProvider;

  private final a_2<ExperimentBucket> whatsappCtaExperimentProvider;

  private final a_2<ExperimentBucket> newMatchesTitleExperimentProvider;

  private final a_2<ExitIntentJob> exitIntentJobProvider;

  private final a_2<ExitIntentRepo> exitIntentRepoProvider;

  private final a_2<IExitIntentTracker> exitIntentTrackerProvider;

  private final a_2<AppAttributesTracking> appAttributesTrackingProvider;

  /**
   * The parameter order here, in create, in provide and in the HomeViewModel constructor is the
   * same. Adding or dropping a dependency means editing all four at the same position, and the
   * same-typed buckets give no compile error when misplaced.
   */
  public StartupFactory(a_2<Context> contextProvider,
      a_2<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider,
      a_2<IPreferenceHelper> prefsProvider,
      a_2<PreferenceUtil> prefUtilsProvider,
      a_2<NotificationManager> notificationManagerProvider,
      a_2<HomeRepo> repoProvider,
      a_2<FetchHomeScreenCounts> fetchHomeScreenCountsProvider,
      a_2<BannerRepo> bannerRepoProvider,
      a_2<ProfileDetailRepo> profileDetailRepoProvider,
      a_2<AppListingCaptureService> appListingCaptureServiceProvider,
      a_2<NotificationStateChangeIntentService> notificationStateChangeIntentServiceProvider,
      a_2<FalconUsecases> falconUsecasesProvider,
      a_2<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider,
      a_2<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider,
      a_2<ExperimentBucket> alertLandingExperimentProvider,
      a_2<ExperimentBucket> fenteRioExperimentProvider,
      a_2<IOnboardingPostLoginApi> onboardingPostLoginApiProvider,
      a_2<BulkInterestTrigger> bulkInterestTriggerProvider,
      a_2<SceneBinderDefaults> onBoardingInterestTrackingProvider,
      a_2<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider,
      a_2<ExperimentTracker> trackerManagerProvider,
      a_2<FenteRioEventStatusRepository> fenteRioEventStatusRepositoryProvider,
      a_2<IPersistablePreferencesHelper> persistablePreferencesHelperProvider,
      a_2<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider,
      a_2<NotificationRepository> notificationRepositoryProvider,
      a_2<ExperimentBucket> whatsappCtaExperimentProvider,
      a_2<ExperimentBucket> newMatchesTitleExperimentProvider,
      a_2<ExitIntentJob> exitIntentJobProvider,
      a_2<ExitIntentRepo> exitIntentRepoProvider,
      a_2<IExitIntentTracker> exitIntentTrackerProvider,
      a_2<AppAttributesTracking> appAttributesTrackingProvider) {
    this.contextProvider = contextProvider;
    this.inAppUpdateTrackingProvider = inAppUpdateTrackingProvider;
    this.prefsProvider = prefsProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.repoProvider = repoProvider;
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
    this.exitIntentJobProvider = exitIntentJobProvider;
    this.exitIntentRepoProvider = exitIntentRepoProvider;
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
      a_2<NotificationManager> notificationManagerProvider,
      a_2<HomeRepo> repoProvider,
      a_2<FetchHomeScreenCounts> fetchHomeScreenCountsProvider,
      a_2<BannerRepo> bannerRepoProvider,
      a_2<ProfileDetailRepo> profileDetailRepoProvider,
      a_2<AppListingCaptureService> appListingCaptureServiceProvider,
      a_2<NotificationStateChangeIntentService> notificationStateChangeIntentServiceProvider,
      a_2<FalconUsecases> falconUsecasesProvider,
      a_2<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider,
      a_2<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider,
      a_2<ExperimentBucket> alertLandingExperimentProvider,
      a_2<ExperimentBucket> fenteRioExperimentProvider,
      a_2<IOnboardingPostLoginApi> onboardingPostLoginApiProvider,
      a_2<BulkInterestTrigger> bulkInterestTriggerProvider,
      a_2<SceneBinderDefaults> onBoardingInterestTrackingProvider,
      a_2<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider,
      a_2<ExperimentTracker> trackerManagerProvider,
      a_2<FenteRioEventStatusRepository> fenteRioEventStatusRepositoryProvider,
      a_2<IPersistablePreferencesHelper> persistablePreferencesHelperProvider,
      a_2<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider,
      a_2<NotificationRepository> notificationRepositoryProvider,
      a_2<ExperimentBucket> whatsappCtaExperimentProvider,
      a_2<ExperimentBucket> newMatchesTitleExperimentProvider,
      a_2<ExitIntentJob> exitIntentJobProvider,
      a_2<ExitIntentRepo> exitIntentRepoProvider,
      a_2<IExitIntentTracker> exitIntentTrackerProvider,
      a_2<AppAttributesTracking> appAttributesTrackingProvider) {
    return new StartupFactory(contextProvider, inAppUpdateTrackingProvider, prefsProvider, prefUtilsProvider, notificationManagerProvider, repoProvider, fetchHomeScreenCountsProvider, bannerRepoProvider, profileDetailRepoProvider, appListingCaptureServiceProvider, notificationStateChangeIntentServiceProvider, falconUsecasesProvider, profilePhotoGamificationRepoProvider, postLaunchSetupUseCaseProvider, alertLandingExperimentProvider, fenteRioExperimentProvider, onboardingPostLoginApiProvider, bulkInterestTriggerProvider, onBoardingInterestTrackingProvider, bulkInterestExperimentUsecaseProvider, trackerManagerProvider, fenteRioEventStatusRepositoryProvider, persistablePreferencesHelperProvider, notificationTrackingSnowplowProvider, notificationRepositoryProvider, whatsappCtaExperimentProvider, newMatchesTitleExperimentProvider, exitIntentJobProvider, exitIntentRepoProvider, exitIntentTrackerProvider, appAttributesTrackingProvider);
  }

  /**
   * Builds the view model from ready instances, except newMatchesTitleExperiment, which must still
   * be supplied as its a_2 holder. A caller that has only the bucket cannot use this method
   * directly.
   */
  public static HomeViewModel provide(Context context, InAppUpdateTrackingSnowplow inAppUpdateTracking,
      IPreferenceHelper prefs, PreferenceUtil prefUtils, NotificationManager notificationManager,
      HomeRepo repo, FetchHomeScreenCounts fetchHomeScreenCounts, BannerRepo bannerRepo,
      ProfileDetailRepo profileDetailRepo, AppListingCaptureService appListingCaptureService,
      NotificationStateChangeIntentService notificationStateChangeIntentService,
      FalconUsecases falconUsecases,
      ProfilePhotoGamificationRepo profilePhotoGamificationRepo,
      PostLaunchSetupUseCase postLaunchSetupUseCase, ExperimentBucket alertLandingExperiment,
      ExperimentBucket fenteRioExperiment, IOnboardingPostLoginApi onboardingPostLoginApi,
      BulkInterestTrigger bulkInterestTrigger, SceneBinderDefaults onBoardingInterestTracking,
      BulkInterestExperimentUsecase bulkInterestExperimentUsecase, ExperimentTracker trackerManager,
      FenteRioEventStatusRepository fenteRioEventStatusRepository,
      IPersistablePreferencesHelper persistablePreferencesHelper,
      NotificationTrackingSnowplow notificationTrackingSnowplow,
      NotificationRepository notificationRepository, ExperimentBucket whatsappCtaExperiment,
      a_2<ExperimentBucket> newMatchesTitleExperiment, ExitIntentJob exitIntentJob,
      ExitIntentRepo exitIntentRepo, IExitIntentTracker exitIntentTracker,
      AppAttributesTracking appAttributesTracking) {
    // Every argument passes straight through in declaration order. whatsappCtaExperiment arrives
    // resolved, while the argument after it is still a holder.
    return new HomeViewModel(context, inAppUpdateTracking, prefs, prefUtils, notificationManager, repo, fetchHomeScreenCounts, bannerRepo, profileDetailRepo, appListingCaptureService, notificationStateChangeIntentService, falconUsecases, profilePhotoGamificationRepo, postLaunchSetupUseCase, alertLandingExperiment, fenteRioExperiment, onboardingPostLoginApi, bulkInterestTrigger, onBoardingInterestTracking, bulkInterestExperimentUsecase, trackerManager, fenteRioEventStatusRepository, persistablePreferencesHelper, notificationTrackingSnowplow, notificationRepository, whatsappCtaExperiment, newMatchesTitleExperiment, exitIntentJob, exitIntentRepo, exitIntentTracker, appAttributesTracking);
  }

  /**
   * Java evaluates these arguments left to right, so the holders are queried in parameter order,
   * context first. If any holder throws, the later ones are never read and no HomeViewModel is
   * created.
   */
  @Override
  public HomeViewModel get() {
    // the new-matches-title bucket is handed over as its provider, not resolved here
    return provide(contextProvider.get(), inAppUpdateTrackingProvider.get(), prefsProvider.get(), prefUtilsProvider.get(), notificationManagerProvider.get(), repoProvider.get(), fetchHomeScreenCountsProvider.get(), bannerRepoProvider.get(), profileDetailRepoProvider.get(), appListingCaptureServiceProvider.get(), notificationStateChangeIntentServiceProvider.get(), falconUsecasesProvider.get(), profilePhotoGamificationRepoProvider.get(), postLaunchSetupUseCaseProvider.get(), alertLandingExperimentProvider.get(), fenteRioExperimentProvider.get(), onboardingPostLoginApiProvider.get(), bulkInterestTriggerProvider.get(), onBoardingInterestTrackingProvider.get(), bulkInterestExperimentUsecaseProvider.get(), trackerManagerProvider.get(), fenteRioEventStatusRepositoryProvider.get(), persistablePreferencesHelperProvider.get(), notificationTrackingSnowplowProvider.get(), notificationRepositoryProvider.get(), whatsappCtaExperimentProvider.get(), newMatchesTitleExperimentProvider, exitIntentJobProvider.get(), exitIntentRepoProvider.get(), exitIntentTrackerProvider.get(), appAttributesTrackingProvider.get());
  }
}

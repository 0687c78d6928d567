/*
 * Assembles a HomeViewModel from javax.inject Provider holders in two stages. The constructor and
 * create only store the holders. get then resolves them in field order and calls provide, which
 * passes the results on in a different order, the one that must match HomeViewModel's constructor.
 * The final provider fields are the only state and are never reassigned, so each get builds a
 * fresh view model from whatever each provider returns at that moment. A new dependency therefore
 * needs its own slot in both orders: in the factory's lists and in the call inside provide.
 */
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

import javax.inject.Provider;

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

import dagger.internal.Factory;

import auth.AuthRepo;

import banner.BannerRepo;

/**
 * Builds a new HomeViewModel on every get() from 31 dependencies. Thirty are resolved from their
 * Provider holders at that moment. The live-event bucket is handed over without calling get() on
 * it.
 */
public final class StartupFactory implements Factory<HomeViewModel> {
  /**
   * Resolved first in get, since Java evaluates the arguments of provide left to right, and also
   * passed first to the view model.
   */
  private final Provider<Context> contextProvider;

  /**
   * This holder and the next two keep positions two to four in every list here, so provide passes
   * them through without moving them.
   */
  private final Provider<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider;

  private final Provider<IPreferenceHelper> prefsProvider;

  private final Provider<PreferenceUtil> prefUtilsProvider;

  /**
   * Fifth in the factory's order but 24th among the view model's arguments, where provide places
   * it between the persistable preferences helper and the notification repository.
   */
  private final Provider<AppNotificationManager> notificationManagerProvider;

  /**
   * Resolved sixth, before fetchHomeScreenCountsProvider, yet provide swaps the pair: the counts
   * use case goes sixth to the view model and the auth repo seventh.
   */
  private final Provider<AuthRepo> authRepoProvider;

  private final Provider<FetchHomeScreenCounts> fetchHomeScreenCountsProvider;

  /**
   * Positions eight to twelve, from the banner repo through falconUsecasesProvider, are the same
   * in the factory and the view model.
   */
  private final Provider<BannerRepo> bannerRepoProvider;

  private final Provider<ProfileDetailRepository> profileDetailRepoProvider;

  private final Provider<AppListingCaptureServiceProvider> appListingCaptureServiceProvider;

  private final Provider<NotificationStateChangeIntentServiceProvider> notificationStateChangeIntentServiceProvider;

  private final Provider<FalconUsecases> falconUsecasesProvider;

  /**
   * Thirteenth here but 29th among the view model's arguments, just before the exit-intent
   * tracker. The post-launch use case moves up from 14th to 13th to fill the gap.
   */
  private final Provider<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider;

  private final Provider<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider;

  /**
   * Four fields share the ExperimentBucket type: alert landing, Zalvara Live, WhatsApp CTA and new
   * matches title. They are told apart only by position, so swapping two of them still compiles
   * and quietly mixes up experiments.
   */
  private final Provider<ExperimentBucket> alertLandingExperimentProvider;

  /**
   * The one holder that get does not resolve. It sits 16th in the factory and goes 27th to the
   * view model, right after the alert-landing bucket, so any reading of the bucket happens outside
   * this class.
   */
  private final Provider<ExperimentBucket> fenteRioExperimentProvider;

  /**
   * Positions 17 to 23, from this API through the persistable preferences helper, match in the
   * factory and the view model.
   */
  private final Provider<IOnboardingPostLoginApi> onboardingPostLoginApiProvider;

  private final Provider<BulkInterestTriggerProvider> bulkInterestTriggerProvider;

  private final Provider<OnBoardingInterestTracking> onBoardingInterestTrackingProvider;

  private final Provider<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<EventStatusService> fenteRioEventStatusRepositoryProvider;

  /**
   * Position 23 in both lists; the slot after it is where the two orders start to differ again.
   */
  private final Provider<IPersistablePreferencesHelper> persistablePreferencesHelperProvider;

  /**
   * 24th here and 28th in the view model, directly after the live-event holder.
   */
  private final Provider<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider;

  /**
   * Keeps position 25 in both lists, even though the arguments on either side of it move.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Resolved 26th and passed 16th, while newMatchesTitleExperimentProvider is resolved 27th and
   * passed 15th, so these two same-typed buckets trade order between get and the view model.
   */
  private final Provider<ExperimentBucket> whatsappCtaExperimentProvider;

  /**
   * The last bucket in the factory's order, yet the first bucket the view model receives, at
   * position 15.
   */
  private final Provider<ExperimentBucket> newMatchesTitleExperimentProvider;

  /**
   * 28th in the factory but fifth in the view model, right after the preference util. At 23
   * places, this is the largest move any argument makes in provide.
   */
  private final Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

  /**
   * 29th in the factory and 14th in the view model, between the post-launch use case and the
   * new-matches bucket.
   */
  private final Provider<InboxSortingCase> inboxSortingCaseProvider;

  /**
   * The exit-intent and app-attributes holders close every list, at positions 30 and 31.
   */
  private final Provider<IExitIntentTracker> exitIntentTrackerProvider;

  private final Provider<AppAttributesTracking> appAttributesTrackingProvider;

  /**
   * The parameter order here, in create and in provide is the
   * same. Adding or dropping a dependency means editing all three at the same position, and the
   * same-typed buckets give no compile error when misplaced.
   */
  public StartupFactory(Provider<Context> contextProvider,
      Provider<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider,
      Provider<IPreferenceHelper> prefsProvider,
      Provider<PreferenceUtil> prefUtilsProvider,
      Provider<AppNotificationManager> notificationManagerProvider,
      Provider<AuthRepo> authRepoProvider,
      Provider<FetchHomeScreenCounts> fetchHomeScreenCountsProvider,
      Provider<BannerRepo> bannerRepoProvider,
      Provider<ProfileDetailRepository> profileDetailRepoProvider,
      Provider<AppListingCaptureServiceProvider> appListingCaptureServiceProvider,
      Provider<NotificationStateChangeIntentServiceProvider> notificationStateChangeIntentServiceProvider,
      Provider<FalconUsecases> falconUsecasesProvider,
      Provider<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider,
      Provider<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider,
      Provider<ExperimentBucket> alertLandingExperimentProvider,
      Provider<ExperimentBucket> fenteRioExperimentProvider,
      Provider<IOnboardingPostLoginApi> onboardingPostLoginApiProvider,
      Provider<BulkInterestTriggerProvider> bulkInterestTriggerProvider,
      Provider<OnBoardingInterestTracking> onBoardingInterestTrackingProvider,
      Provider<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<EventStatusService> fenteRioEventStatusRepositoryProvider,
      Provider<IPersistablePreferencesHelper> persistablePreferencesHelperProvider,
      Provider<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ExperimentBucket> whatsappCtaExperimentProvider,
      Provider<ExperimentBucket> newMatchesTitleExperimentProvider,
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<InboxSortingCase> inboxSortingCaseProvider,
      Provider<IExitIntentTracker> exitIntentTrackerProvider,
      Provider<AppAttributesTracking> appAttributesTrackingProvider) {
    // Only stores the holders. Nothing is resolved here, so building the factory does no work in
    // any dependency. A null holder is accepted; for the thirty holders that get resolves, it
    // surfaces as a NullPointerException only when get calls it.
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
    // The alert-landing bucket arrives 15th and is resolved 15th in get, but provide moves it to
    // 26th, just ahead of the live-event holder.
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

  public static StartupFactory create(Provider<Context> contextProvider,
      Provider<InAppUpdateTrackingSnowplow> inAppUpdateTrackingProvider,
      Provider<IPreferenceHelper> prefsProvider,
      Provider<PreferenceUtil> prefUtilsProvider,
      Provider<AppNotificationManager> notificationManagerProvider,
      Provider<AuthRepo> authRepoProvider,
      Provider<FetchHomeScreenCounts> fetchHomeScreenCountsProvider,
      Provider<BannerRepo> bannerRepoProvider,
      Provider<ProfileDetailRepository> profileDetailRepoProvider,
      Provider<AppListingCaptureServiceProvider> appListingCaptureServiceProvider,
      Provider<NotificationStateChangeIntentServiceProvider> notificationStateChangeIntentServiceProvider,
      Provider<FalconUsecases> falconUsecasesProvider,
      Provider<ProfilePhotoGamificationRepo> profilePhotoGamificationRepoProvider,
      Provider<PostLaunchSetupUseCase> postLaunchSetupUseCaseProvider,
      Provider<ExperimentBucket> alertLandingExperimentProvider,
      Provider<ExperimentBucket> fenteRioExperimentProvider,
      Provider<IOnboardingPostLoginApi> onboardingPostLoginApiProvider,
      Provider<BulkInterestTriggerProvider> bulkInterestTriggerProvider,
      Provider<OnBoardingInterestTracking> onBoardingInterestTrackingProvider,
      Provider<BulkInterestExperimentUsecase> bulkInterestExperimentUsecaseProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<EventStatusService> fenteRioEventStatusRepositoryProvider,
      Provider<IPersistablePreferencesHelper> persistablePreferencesHelperProvider,
      Provider<NotificationTrackingSnowplow> notificationTrackingSnowplowProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ExperimentBucket> whatsappCtaExperimentProvider,
      Provider<ExperimentBucket> newMatchesTitleExperimentProvider,
      Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider,
      Provider<InboxSortingCase> inboxSortingCaseProvider,
      Provider<IExitIntentTracker> exitIntentTrackerProvider,
      Provider<AppAttributesTracking> appAttributesTrackingProvider) {
    // Forwards the 31 holders unchanged, and in the same positions, to the constructor. Each call
    // returns a new factory, and no factory is cached.
    return new StartupFactory(contextProvider, inAppUpdateTrackingProvider, prefsProvider, prefUtilsProvider, notificationManagerProvider, authRepoProvider, fetchHomeScreenCountsProvider, bannerRepoProvider, profileDetailRepoProvider, appListingCaptureServiceProvider, notificationStateChangeIntentServiceProvider, falconUsecasesProvider, profilePhotoGamificationRepoProvider, postLaunchSetupUseCaseProvider, alertLandingExperimentProvider, fenteRioExperimentProvider, onboardingPostLoginApiProvider, bulkInterestTriggerProvider, onBoardingInterestTrackingProvider, bulkInterestExperimentUsecaseProvider, trackerManagerProvider, fenteRioEventStatusRepositoryProvider, persistablePreferencesHelperProvider, notificationTrackingSnowplowProvider, notificationRepositoryProvider, whatsappCtaExperimentProvider, newMatchesTitleExperimentProvider, appCoroutineDispatchersProvider, inboxSortingCaseProvider, exitIntentTrackerProvider, appAttributesTrackingProvider);
  }

  /**
   * Builds the view model from ready instances, except fenteRioExperiment, which must still
   * be supplied as its Provider holder. A caller that has only the bucket cannot use this method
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
      Provider<ExperimentBucket> fenteRioExperiment, IOnboardingPostLoginApi onboardingPostLoginApi,
      BulkInterestTriggerProvider bulkInterestTrigger, OnBoardingInterestTracking onBoardingInterestTracking,
      BulkInterestExperimentUsecase bulkInterestExperimentUsecase, TrackerManager trackerManager,
      EventStatusService fenteRioEventStatusRepository,
      IPersistablePreferencesHelper persistablePreferencesHelper,
      NotificationTrackingSnowplow notificationTrackingSnowplow,
      NotificationRepository notificationRepository, ExperimentBucket whatsappCtaExperiment,
      ExperimentBucket newMatchesTitleExperiment, AppCoroutineDispatchers appCoroutineDispatchers,
      InboxSortingCase inboxSortingCase, IExitIntentTracker exitIntentTracker,
      AppAttributesTracking appAttributesTracking) {
    // The arguments go to the view model in its constructor's order: the live-event bucket is
    // handed on as its holder, to be resolved when it is read.
    return new HomeViewModel(context, inAppUpdateTracking, prefs, prefUtils, appCoroutineDispatchers, fetchHomeScreenCounts, authRepo, bannerRepo, profileDetailRepo, appListingCaptureService, notificationStateChangeIntentService, falconUsecases, postLaunchSetupUseCase, inboxSortingCase, newMatchesTitleExperiment, whatsappCtaExperiment, onboardingPostLoginApi, bulkInterestTrigger, onBoardingInterestTracking, bulkInterestExperimentUsecase, trackerManager, fenteRioEventStatusRepository, persistablePreferencesHelper, notificationManager, notificationRepository, alertLandingExperiment, fenteRioExperiment, notificationTrackingSnowplow, profilePhotoGamificationRepo, exitIntentTracker, appAttributesTracking);
  }

  /**
   * Each call resolves thirty holders in field order and builds a new view model through provide,
   * with nothing cached between calls. If a provider throws, the ones after it are never called
   * and no view model is returned. For example, a failing bannerRepoProvider, the eighth, stops
   * the call before profileDetailRepoProvider and everything after it.
   */
  @Override
  public HomeViewModel get() {
    // the live-event bucket is handed over as its provider, not resolved here
    return provide(contextProvider.get(), inAppUpdateTrackingProvider.get(), prefsProvider.get(), prefUtilsProvider.get(), notificationManagerProvider.get(), authRepoProvider.get(), fetchHomeScreenCountsProvider.get(), bannerRepoProvider.get(), profileDetailRepoProvider.get(), appListingCaptureServiceProvider.get(), notificationStateChangeIntentServiceProvider.get(), falconUsecasesProvider.get(), profilePhotoGamificationRepoProvider.get(), postLaunchSetupUseCaseProvider.get(), alertLandingExperimentProvider.get(), fenteRioExperimentProvider, onboardingPostLoginApiProvider.get(), bulkInterestTriggerProvider.get(), onBoardingInterestTrackingProvider.get(), bulkInterestExperimentUsecaseProvider.get(), trackerManagerProvider.get(), fenteRioEventStatusRepositoryProvider.get(), persistablePreferencesHelperProvider.get(), notificationTrackingSnowplowProvider.get(), notificationRepositoryProvider.get(), whatsappCtaExperimentProvider.get(), newMatchesTitleExperimentProvider.get(), appCoroutineDispatchersProvider.get(), inboxSortingCaseProvider.get(), exitIntentTrackerProvider.get(), appAttributesTrackingProvider.get());
  }
}

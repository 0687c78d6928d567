/*
 * Holds one static setter for each of the 32 injected fields of NearMeMatchesFragment; each
 * assigns its argument straight to one field and does nothing else. The fields are all distinct,
 * so the setters can run in any order. A repeated call overwrites the earlier value, and a null
 * argument leaves that field null. Many method names differ from the field they write, so go by
 * the assignment: for example injectAdsHelper fills rankingHelper. Four setters take an
 * ExperimentBucket, and only the method chosen decides which field a bucket lands in.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import androidx.lifecycle.ViewModelProvider;

import app.banner.experiment.BannerVariantProvider;

import eligibility.CarouselEligibility;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.feature.location_capture.LocationCaptureConfig;
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking;
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper;
import com.zalvara.android.ui.matches.revamp.MatchesListDecorator;
import com.zalvara.android.ui.matches.revamp.data.BannerRepo;
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking;
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking;
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import app.injection2.MembersInjector;

import executors.AppExecutors;

import app.experiment.RequestFilter;

import gamification.ProfilePhotoGamificationPermission;

import app.carousel.views.ProfileExperimentGate;

import locationcapture.LocationCaptureStatusUpdater;

import navigation.NavigationEvents;

import flags.ListingFlags;

import connect.ConnectDialogHelper;

import repo.profile.PageRepository;

import payments.PaymentsFlowLauncher;

import profileoptions.ProfileOptionsLauncher;

import profiledetail.SectionHelper;

import similar.SimilarProfileSession;
import similar.SimilarProfilesStore;

import kh0.ExperimentTracker;

import refresh.RefreshSignal;

public final class NearMeMatchesFragment_MembersInjector implements MembersInjector<NearMeMatchesFragment> {
  public static void injectMatchesRouter(NearMeMatchesFragment instance,
      MatchesListDecorator matchesRouter) {
    instance.matchesListDecorator = matchesRouter;
  }

  /**
   * Stores the tracker in navigationEventsTracker, not in a field named after the method.
   */
  public static void injectEventTracking(NearMeMatchesFragment instance, ExperimentTracker tracker) {
    instance.navigationEventsTracker = tracker;
  }

  public static void injectExecutorProvider(NearMeMatchesFragment instance,
      AppExecutors executorProvider) {
    instance.executorProvider = executorProvider;
  }

  public static void injectSimilarProfilesHelper(NearMeMatchesFragment instance,
      SimilarProfilesStore similarProfilesHelper) {
    instance.similarProfilesHelper = similarProfilesHelper;
  }

  public static void injectSectionHelper(NearMeMatchesFragment instance, SectionHelper sectionHelper) {
    instance.sectionHelper = sectionHelper;
  }

  public static void injectRecommendationsHelper(NearMeMatchesFragment instance,
      PaymentsFlowLauncher eventTracker) {
    // The PaymentsFlowLauncher lands in eventTracker, not in a field named after recommendations.
    instance.eventTracker = eventTracker;
  }

  public static void injectKmmScrollBucket(NearMeMatchesFragment instance, ExperimentBucket kmmBucket) {
    // One of four ExperimentBucket setters; this one writes scrollBucket. A bucket meant for
    // ranking, near-me or matches passed here would compile without complaint.
    instance.scrollBucket = kmmBucket;
  }

  public static void injectExperimentsHelper(NearMeMatchesFragment instance,
      RequestFilter experimentsHelper) {
    // The RequestFilter goes into requestFilter, not a field named experimentsHelper.
    instance.requestFilter = experimentsHelper;
  }

  /**
   * Stores into rankingBucket, which is separate from the scrollBucket set by the scroll method.
   */
  public static void injectKmmDetailBucket(NearMeMatchesFragment instance, ExperimentBucket kmmBucket) {
    instance.rankingBucket = kmmBucket;
  }

  public static void injectCompleteProfileHelper(NearMeMatchesFragment instance,
      CompleteYourProfileHelper completeProfileHelper) {
    instance.completeProfileHelper = completeProfileHelper;
  }

  public static void injectViewModelFactory(NearMeMatchesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionHelper(NearMeMatchesFragment instance,
      ProfileOptionsLauncher permissionHelper) {
    // The ProfileOptionsLauncher is stored in dialogHelper.
    instance.dialogHelper = permissionHelper;
  }

  /**
   * A ProfileExperimentGate goes into experimentChecker.
   */
  public static void injectUserSession(NearMeMatchesFragment instance,
      ProfileExperimentGate userSession) {
    instance.experimentChecker = userSession;
  }

  public static void injectLocationCaptureListener(NearMeMatchesFragment instance,
      LocationCaptureConfig locationCaptureListener) {
    instance.locationCaptureListener = locationCaptureListener;
  }

  public static void injectViewedUnviewedTracking(NearMeMatchesFragment instance,
      ViewedUnviewedBatchTracking viewedUnviewedTracking) {
    instance.viewedUnviewedTracking = viewedUnviewedTracking;
  }

  public static void injectTrueViewTracking(NearMeMatchesFragment instance,
      TrueViewTracking trueViewTracking) {
    instance.trueViewTracking = trueViewTracking;
  }

  public static void injectPreferenceHelper(NearMeMatchesFragment instance,
      IPreferenceHelper preferenceHelper) {
    // The same IPreferenceHelper type that the priming layer fragment receives through
    // injectPrefsHelper.
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectSimilarProfilesTracking(NearMeMatchesFragment instance,
      SimilarProfilesTracking similarProfilesTracking) {
    instance.similarProfilesTracking = similarProfilesTracking;
  }

  public static void injectAdsHelper(NearMeMatchesFragment instance, BannerVariantProvider rankingHelper) {
    // A BannerVariantProvider is kept in rankingHelper.
    instance.rankingHelper = rankingHelper;
  }

  public static void injectListingRepo(NearMeMatchesFragment instance, LocationCaptureStatusUpdater listingRepo) {
    // listingRepo holds a LocationCaptureStatusUpdater, the same type the priming layer fragment
    // keeps as updateLocationCaptureStatus.
    instance.listingRepo = listingRepo;
  }

  public static void injectProfilePhotoGamificationPermission(NearMeMatchesFragment instance,
      ProfilePhotoGamificationPermission profilePhotoGamificationPermission) {
    // The ProfilePhotoGamificationPermission is stored in bucketTracker.
    instance.bucketTracker = profilePhotoGamificationPermission;
  }

  public static void injectBannerRepo(NearMeMatchesFragment instance, BannerRepo bannerRepo) {
    instance.bannerRepo = bannerRepo;
  }

  public static void injectDataHelper(NearMeMatchesFragment instance, SimilarProfileSession dataHelper) {
    instance.dataHelper = dataHelper;
  }

  public static void injectLocationTracking(NearMeMatchesFragment instance,
      LocationBasedNearMeTracking locationTracking) {
    // The same LocationBasedNearMeTracking type that the priming layer and the permission-denied
    // dialog also store in a field named locationTracking.
    instance.locationTracking = locationTracking;
  }

  public static void injectNavigationEvents(NearMeMatchesFragment instance,
      NavigationEvents navigationEvents) {
    instance.navigationEvents = navigationEvents;
  }

  public static void injectCardListener(NearMeMatchesFragment instance, CarouselEligibility cardListener) {
    instance.cardListener = cardListener;
  }

  public static void injectKmmNearMeBucket(NearMeMatchesFragment instance,
      ExperimentBucket kmmBucket) {
    // Writes nearMeBucket, one of the four ExperimentBucket fields along with scrollBucket,
    // rankingBucket and matchesBucket.
    instance.nearMeBucket = kmmBucket;
  }

  public static void injectNetworkHelper(NearMeMatchesFragment instance,
      ListingFlags networkHelper) {
    // networkHelper holds a ListingFlags value.
    instance.networkHelper = networkHelper;
  }

  public static void injectNudgeOnBoardingLauncher(NearMeMatchesFragment instance,
      ConnectDialogHelper nudgeOnBoardingLauncher) {
    // The ConnectDialogHelper goes into connectDialogHelper, not a field named after nudge
    // onboarding.
    instance.connectDialogHelper = nudgeOnBoardingLauncher;
  }

  public static void injectSharedElementHelper(NearMeMatchesFragment instance,
      RefreshSignal sharedElementHelper) {
    // sharedElementHelper holds a RefreshSignal.
    instance.sharedElementHelper = sharedElementHelper;
  }

  public static void injectKmmMatchesBucket(NearMeMatchesFragment instance,
      ExperimentBucket kmmBucket) {
    // Writes matchesBucket, the last of the four ExperimentBucket fields; each must get its own
    // bucket, because the type cannot tell them apart.
    instance.matchesBucket = kmmBucket;
  }

  public static void injectPageRepository(NearMeMatchesFragment instance,
      PageRepository pageRepository) {
    // A PageRepository is stored in profileHelper.
    instance.profileHelper = pageRepository;
  }
}

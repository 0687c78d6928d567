/*
 * Fills the dependency fields of an ExpiringSentConnectsContainerFragment under Dagger's
 * MembersInjector contract. Nine Experiment holders are stored when the injector is built. Each
 * injectMembers call reads one value from every holder and places it on the fragment. The event
 * journey factory and both meet trackers are passed to MatchesFragmentInjector helpers. The six
 * remaining values, including the project and Kafka trackers, preferences and tab position, are
 * set by this class's static inject methods, which can also be used on their own.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items;

import androidx.lifecycle.ViewModelProvider;

import inboxtab.InboxTabPositionUseCase;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.matches.MatchesFragmentInjector;
import com.zalvara.android.utils.tracking.ProjectTracking;
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker;

import meettracking.ZalvaraMeetTracker;

import voip.MeetTrackerVOIP;

import journey.EventJourneyFactory;

import dagger.MembersInjector;

import provider.Experiment;

public final class ExpiringSentConnectsContainerFragment_MembersInjector implements MembersInjector<ExpiringSentConnectsContainerFragment> {
  /**
   * The holders are kept unread until injection, so building the injector obtains no dependency
   * values.
   */
  private final Experiment<EventJourneyFactory> eventJourneyFactoryProvider;

  private final Experiment<ZalvaraMeetTracker> zalvaraMeetTrackerProvider;

  private final Experiment<MeetTrackerVOIP> meetTrackerVOIPProvider;

  private final Experiment<ProjectTracking> projectTrackingProvider;

  private final Experiment<SnowPlowKafkaTracker> kafkaTrackerProvider;

  private final Experiment<ExpiringInterestCase> expiringInterestCaseProvider;

  private final Experiment<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Experiment<IPreferenceHelper> preferenceHelperProvider;

  private final Experiment<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider;

  public ExpiringSentConnectsContainerFragment_MembersInjector(
      Experiment<EventJourneyFactory> eventJourneyFactoryProvider,
      Experiment<ZalvaraMeetTracker> zalvaraMeetTrackerProvider,
      Experiment<MeetTrackerVOIP> meetTrackerVOIPProvider,
      Experiment<ProjectTracking> projectTrackingProvider,
      Experiment<SnowPlowKafkaTracker> kafkaTrackerProvider,
      Experiment<ExpiringInterestCase> expiringInterestCaseProvider,
      Experiment<ViewModelProvider.Factory> viewModelFactoryProvider,
      Experiment<IPreferenceHelper> preferenceHelperProvider,
      Experiment<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider) {
    // Each holder is assigned as given without null checks. A null one only fails with
    // NullPointerException when injectMembers later calls get() on it.
    this.eventJourneyFactoryProvider = eventJourneyFactoryProvider;
    this.zalvaraMeetTrackerProvider = zalvaraMeetTrackerProvider;
    this.meetTrackerVOIPProvider = meetTrackerVOIPProvider;
    this.projectTrackingProvider = projectTrackingProvider;
    this.kafkaTrackerProvider = kafkaTrackerProvider;
    this.expiringInterestCaseProvider = expiringInterestCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.inboxTabPositionUseCaseProvider = inboxTabPositionUseCaseProvider;
  }

  /**
   * Forwards the nine holders to the constructor unchanged. Because each has a distinct type
   * argument, a holder placed in the wrong position is a compile error rather than a wrong
   * assignment.
   */
  public static MembersInjector<ExpiringSentConnectsContainerFragment> create(
      Experiment<EventJourneyFactory> eventJourneyFactoryProvider,
      Experiment<ZalvaraMeetTracker> zalvaraMeetTrackerProvider,
      Experiment<MeetTrackerVOIP> meetTrackerVOIPProvider,
      Experiment<ProjectTracking> projectTrackingProvider,
      Experiment<SnowPlowKafkaTracker> kafkaTrackerProvider,
      Experiment<ExpiringInterestCase> expiringInterestCaseProvider,
      Experiment<ViewModelProvider.Factory> viewModelFactoryProvider,
      Experiment<IPreferenceHelper> preferenceHelperProvider,
      Experiment<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider) {
    return new ExpiringSentConnectsContainerFragment_MembersInjector(eventJourneyFactoryProvider, zalvaraMeetTrackerProvider, meetTrackerVOIPProvider, projectTrackingProvider, kafkaTrackerProvider, expiringInterestCaseProvider, viewModelFactoryProvider, preferenceHelperProvider, inboxTabPositionUseCaseProvider);
  }

  /**
   * Writes the field directly, so the fragment's field must be at least package-visible. Null is
   * stored as given, and a null instance throws NullPointerException.
   */
  public static void injectExpiringInterestCase(ExpiringSentConnectsContainerFragment instance,
      ExpiringInterestCase expiringInterestCase) {
    instance.expiringInterestCase = expiringInterestCase;
  }

  public static void injectInboxTabPositionUseCase(ExpiringSentConnectsContainerFragment instance,
      InboxTabPositionUseCase inboxTabPositionUseCase) {
    instance.inboxTabPositionUseCase = inboxTabPositionUseCase;
  }

  /**
   * The tracker is held under the field name kafkaTracker. Nothing is started or configured here;
   * the value is only assigned.
   */
  public static void injectKafkaTracker(ExpiringSentConnectsContainerFragment instance,
      SnowPlowKafkaTracker kafkaTracker) {
    instance.kafkaTracker = kafkaTracker;
  }

  /**
   * Accepts any IPreferenceHelper implementation, since the parameter is typed by that interface.
   */
  public static void injectPreferenceHelper(ExpiringSentConnectsContainerFragment instance,
      IPreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectProjectTracking(ExpiringSentConnectsContainerFragment instance,
      ProjectTracking projectTracking) {
    instance.projectTracking = projectTracking;
  }

  /**
   * Stores the factory for the fragment's view models. No view model is created by this call.
   */
  public static void injectViewModelFactory(ExpiringSentConnectsContainerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ExpiringSentConnectsContainerFragment instance) {
    // The three MatchesFragmentInjector calls come first, then this class's own setters. Every
    // holder's get() runs exactly once per call, so injecting the same fragment twice reads all
    // nine holders again and overwrites each field.
    MatchesFragmentInjector.injectEventJourneyFactory(instance, eventJourneyFactoryProvider.get());
    MatchesFragmentInjector.injectZalvaraMeetTracker(instance, zalvaraMeetTrackerProvider.get());
    MatchesFragmentInjector.injectMeetTrackerVOIP(instance, meetTrackerVOIPProvider.get());
    injectProjectTracking(instance, projectTrackingProvider.get());
    injectKafkaTracker(instance, kafkaTrackerProvider.get());
    injectExpiringInterestCase(instance, expiringInterestCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    // The tab position use case is the last value set. Any get() that throws stops injection and
    // leaves the later fields unset.
    injectInboxTabPositionUseCase(instance, inboxTabPositionUseCaseProvider.get());
  }
}

/*
 * Fills the dependency fields of an ExpiredTabContainerFragment through Dagger's MembersInjector
 * contract. Seven Experiment holders are captured when the injector is built. Each injectMembers
 * call reads one value from each holder and writes it onto the fragment. Three of those values go
 * through MatchesFragmentInjector helpers, and the other four are set by this class's static
 * inject methods, which can also be called alone with values already at hand.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.expired;

import androidx.lifecycle.ViewModelProvider;

import inboxtab.InboxTabPositionUseCase;

import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;

import meettracking.ZalvaraMeetTracker;

import journey.EventJourneyFactory;

import dagger.MembersInjector;

import provider.Experiment;

import com.zalvara.android.ui.matches.MatchesFragmentInjector;

import inboxtracking.InboxTabTracking;

import voip.MeetTrackerVOIP;

public final class ExpiredTabContainerFragment_MembersInjector implements MembersInjector<ExpiredTabContainerFragment> {
  /**
   * The holders are only stored, so building the injector reads no values; every get() happens
   * later inside injectMembers.
   */
  private final Experiment<EventJourneyFactory> eventJourneyFactoryProvider;

  private final Experiment<ZalvaraMeetTracker> zalvaraMeetTrackerProvider;

  private final Experiment<MeetTrackerVOIP> meetTrackerVOIPProvider;

  private final Experiment<InboxTabTracking> inboxTabTrackingProvider;

  private final Experiment<ExpiringInterestCase> expiringInterestCaseProvider;

  private final Experiment<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Experiment<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider;

  public ExpiredTabContainerFragment_MembersInjector(Experiment<EventJourneyFactory> eventJourneyFactoryProvider,
      Experiment<ZalvaraMeetTracker> zalvaraMeetTrackerProvider,
      Experiment<MeetTrackerVOIP> meetTrackerVOIPProvider,
      Experiment<InboxTabTracking> inboxTabTrackingProvider,
      Experiment<ExpiringInterestCase> expiringInterestCaseProvider,
      Experiment<ViewModelProvider.Factory> viewModelFactoryProvider,
      Experiment<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider) {
    // No null checks are made here. A null holder goes unnoticed until injectMembers calls get()
    // on it and a NullPointerException is thrown at that point.
    this.eventJourneyFactoryProvider = eventJourneyFactoryProvider;
    this.zalvaraMeetTrackerProvider = zalvaraMeetTrackerProvider;
    this.meetTrackerVOIPProvider = meetTrackerVOIPProvider;
    this.inboxTabTrackingProvider = inboxTabTrackingProvider;
    this.expiringInterestCaseProvider = expiringInterestCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.inboxTabPositionUseCaseProvider = inboxTabPositionUseCaseProvider;
  }

  /**
   * Forwards the seven holders to the constructor in the same order and returns the result as the
   * MembersInjector interface type. Each parameter has a distinct type argument, so passing two
   * holders in swapped positions fails to compile.
   */
  public static MembersInjector<ExpiredTabContainerFragment> create(
      Experiment<EventJourneyFactory> eventJourneyFactoryProvider,
      Experiment<ZalvaraMeetTracker> zalvaraMeetTrackerProvider,
      Experiment<MeetTrackerVOIP> meetTrackerVOIPProvider,
      Experiment<InboxTabTracking> inboxTabTrackingProvider,
      Experiment<ExpiringInterestCase> expiringInterestCaseProvider,
      Experiment<ViewModelProvider.Factory> viewModelFactoryProvider,
      Experiment<InboxTabPositionUseCase> inboxTabPositionUseCaseProvider) {
    return new ExpiredTabContainerFragment_MembersInjector(eventJourneyFactoryProvider, zalvaraMeetTrackerProvider, meetTrackerVOIPProvider, inboxTabTrackingProvider, expiringInterestCaseProvider, viewModelFactoryProvider, inboxTabPositionUseCaseProvider);
  }

  /**
   * Assigns the field directly, so that field cannot be private on the fragment. The value is
   * stored as given, null included, while a null instance throws NullPointerException.
   */
  public static void injectExpiringInterestCase(ExpiredTabContainerFragment instance,
      ExpiringInterestCase expiringInterestCase) {
    instance.expiringInterestCase = expiringInterestCase;
  }

  public static void injectInboxTabPositionUseCase(ExpiredTabContainerFragment instance,
      InboxTabPositionUseCase inboxTabPositionUseCase) {
    instance.inboxTabPositionUseCase = inboxTabPositionUseCase;
  }

  public static void injectInboxTabTracking(ExpiredTabContainerFragment instance,
      InboxTabTracking inboxTabTracking) {
    instance.inboxTabTracking = inboxTabTracking;
  }

  /**
   * Stores the factory the fragment uses for its view models. This setter only assigns the field
   * and does not create any view model.
   */
  public static void injectViewModelFactory(ExpiredTabContainerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ExpiredTabContainerFragment instance) {
    // The three MatchesFragmentInjector calls run before this class's own assignments, and each
    // holder's get() is called exactly once per injection. Calling injectMembers again on the same
    // fragment repeats every get() and overwrites each field.
    MatchesFragmentInjector.injectEventJourneyFactory(instance, eventJourneyFactoryProvider.get());
    MatchesFragmentInjector.injectZalvaraMeetTracker(instance, zalvaraMeetTrackerProvider.get());
    MatchesFragmentInjector.injectMeetTrackerVOIP(instance, meetTrackerVOIPProvider.get());
    // The remaining four fields are set through this class's own static setters, in the order
    // tracking, interest case, view model factory, tab position.
    injectInboxTabTracking(instance, inboxTabTrackingProvider.get());
    injectExpiringInterestCase(instance, expiringInterestCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectInboxTabPositionUseCase(instance, inboxTabPositionUseCaseProvider.get());
  }
}

/*
 * Fills MatchesFragment's three injected fields on a given instance, one static setter per field.
 * Injectors call these before the fragment reads the trackers, because a lateinit field throws
 * until it has been set.
 */
package com.zalvara.android.ui.matches;

import journey.EventJourneyFactory;
import meettracking.ZalvaraMeetTracker;
import voip.MeetTrackerVOIP;

/** Sets the injectable fields of MatchesFragment, for the injectors of its subclasses. */
public final class MatchesFragmentInjector {
  /**
   * Has no instances; only the static setters are used.
   */
  private MatchesFragmentInjector() {
  }

  public static void injectEventJourneyFactory(MatchesFragment instance, EventJourneyFactory eventJourneyFactory) {
    instance.eventJourneyFactory = eventJourneyFactory;
  }

  public static void injectZalvaraMeetTracker(MatchesFragment instance, ZalvaraMeetTracker zalvaraMeetTracker) {
    instance.zalvaraMeetTracker = zalvaraMeetTracker;
  }

  public static void injectMeetTrackerVOIP(MatchesFragment instance, MeetTrackerVOIP meetTrackerVOIP) {
    instance.meetTrackerVOIP = meetTrackerVOIP;
  }
}

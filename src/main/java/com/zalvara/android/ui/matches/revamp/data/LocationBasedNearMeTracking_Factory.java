/*
 * Supplies LocationBasedNearMeTracking objects that wrap an ExperimentTracker. The factory keeps
 * only the tracker provider; get() resolves it and passes the result through newInstance to the
 * constructor.
 */
package com.zalvara.android.ui.matches.revamp.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import tracking.ExperimentTracker;

public final class LocationBasedNearMeTracking_Factory implements Factory<LocationBasedNearMeTracking> {
  private final Provider<ExperimentTracker> trackerProvider;

  public LocationBasedNearMeTracking_Factory(Provider<ExperimentTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LocationBasedNearMeTracking get() {
    // A new LocationBasedNearMeTracking is built on every call, around whatever tracker the
    // provider returns then.
    return newInstance(trackerProvider.get());
  }

  public static LocationBasedNearMeTracking_Factory create(
      Provider<ExperimentTracker> trackerProvider) {
    return new LocationBasedNearMeTracking_Factory(trackerProvider);
  }

  public static LocationBasedNearMeTracking newInstance(ExperimentTracker tracker) {
    return new LocationBasedNearMeTracking(tracker);
  }
}

/*
 * Builds BannerTracking instances around an ExperimentTracker. create wraps the provider, and each
 * get() call takes the tracker from it at that moment and hands it to newInstance, which
 * constructs a new BannerTracking.
 */
package com.zalvara.android.ui.matches.revamp.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import tracking.ExperimentTracker;

public final class BannerTracking_Factory implements Factory<BannerTracking> {
  private final Provider<ExperimentTracker> trackerProvider;

  public BannerTracking_Factory(Provider<ExperimentTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BannerTracking get() {
    return newInstance(trackerProvider.get());
  }

  public static BannerTracking_Factory create(Provider<ExperimentTracker> trackerProvider) {
    return new BannerTracking_Factory(trackerProvider);
  }

  public static BannerTracking newInstance(ExperimentTracker tracker) {
    return new BannerTracking(tracker);
  }
}

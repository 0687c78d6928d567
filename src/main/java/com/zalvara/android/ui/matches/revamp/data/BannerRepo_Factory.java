/*
 * Builds BannerRepo objects from five providers: preference utility, promotional API, app
 * executors, banner tracking and an IO coroutine dispatcher. The constructor and create only store
 * the providers. Nothing is resolved until get() runs. get() then pulls one value from each
 * provider in field order and passes them to newInstance, which calls the BannerRepo constructor.
 */
package com.zalvara.android.ui.matches.revamp.data;

import com.zalvara.android.data.preference.PreferenceUtil;

import dagger.internal.Factory;

import executors.AppExecutors;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import promotions.PromotionalApi;

public final class BannerRepo_Factory implements Factory<BannerRepo> {
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<PromotionalApi> promotionalApiProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<BannerTracking> bannerTrackingProvider;

  /**
   * Supplies the CoroutineDispatcher that BannerRepo receives as its last constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BannerRepo_Factory(Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<PromotionalApi> promotionalApiProvider,
      Provider<AppExecutors> executorsProvider, Provider<BannerTracking> bannerTrackingProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.promotionalApiProvider = promotionalApiProvider;
    this.executorsProvider = executorsProvider;
    this.bannerTrackingProvider = bannerTrackingProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BannerRepo get() {
    // Each call resolves all five providers again and constructs a fresh BannerRepo, so any
    // sharing of instances depends only on what the providers return.
    return newInstance(preferenceUtilProvider.get(), promotionalApiProvider.get(),
        executorsProvider.get(), bannerTrackingProvider.get(), ioDispatcherProvider.get());
  }

  public static BannerRepo_Factory create(Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<PromotionalApi> promotionalApiProvider,
      Provider<AppExecutors> executorsProvider, Provider<BannerTracking> bannerTrackingProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BannerRepo_Factory(preferenceUtilProvider, promotionalApiProvider, executorsProvider, bannerTrackingProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build a BannerRepo without providers;
   * the arguments go through unchanged and in the same order.
   */
  public static BannerRepo newInstance(PreferenceUtil prefs, PromotionalApi api,
      AppExecutors executors, BannerTracking bannerTracking, CoroutineDispatcher ioDispatcher) {
    return new BannerRepo(prefs, api, executors, bannerTracking, ioDispatcher);
  }
}

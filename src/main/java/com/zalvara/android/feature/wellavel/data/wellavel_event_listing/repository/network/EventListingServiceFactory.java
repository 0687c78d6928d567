/*
 * Produces FenteRioEventListingApiImpl objects from four stored holders. get() resolves Retrofit,
 * AppPreferenceHelper and ExperimentBucket, left to right, and keeps headers as an Experiment. The
 * listing object therefore reads the header map itself, while its other three inputs are fixed
 * when it is built. Nothing is reused between calls.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class EventListingServiceFactory implements Factory<FenteRioEventListingApiImpl> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  private final Experiment<AppPreferenceHelper> preferenceHelper;

  private final Experiment<ExperimentBucket> experimentBucket;

  public EventListingServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper,
      Experiment<ExperimentBucket> experimentBucket) {
    this.retrofit = retrofit;
    this.headers = headers;
    this.preferenceHelper = preferenceHelper;
    this.experimentBucket = experimentBucket;
  }

  public static EventListingServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper,
      Experiment<ExperimentBucket> experimentBucket) {
    return new EventListingServiceFactory(retrofit, headers, preferenceHelper, experimentBucket);
  }

  /**
   * Only headers arrives as a holder and the other three are plain values, which is why get() must
   * call get() on each of the other fields first.
   */
  public static FenteRioEventListingApiImpl newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers, AppPreferenceHelper preferenceHelper,
      ExperimentBucket experimentBucket) {
    return new FenteRioEventListingApiImpl(retrofit, headers, preferenceHelper, experimentBucket);
  }

  @Override
  public FenteRioEventListingApiImpl get() {
    return newInstance(retrofit.get(), headers, preferenceHelper.get(), experimentBucket.get());
  }
}

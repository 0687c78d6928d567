/*
 * Produces FenteRioEventDetailsWidgetApiImpl objects from Retrofit, header map,
 * AppPreferenceHelper and ExperimentBucket holders. On each get() the Retrofit and
 * ExperimentBucket holders are resolved, while headers and preferenceHelper stay wrapped in
 * Experiment and go to the constructor as they are. Every call builds a new object, and the
 * factory stores only the four holders.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class EventDetailsWidgetServiceFactory implements Factory<FenteRioEventDetailsWidgetApiImpl> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  private final Experiment<AppPreferenceHelper> preferenceHelper;

  private final Experiment<ExperimentBucket> experimentBucket;

  public EventDetailsWidgetServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper,
      Experiment<ExperimentBucket> experimentBucket) {
    this.retrofit = retrofit;
    this.headers = headers;
    this.preferenceHelper = preferenceHelper;
    this.experimentBucket = experimentBucket;
  }

  public static EventDetailsWidgetServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper,
      Experiment<ExperimentBucket> experimentBucket) {
    return new EventDetailsWidgetServiceFactory(retrofit, headers, preferenceHelper, experimentBucket);
  }

  /**
   * Unlike the listing factory, preferenceHelper is typed as an Experiment here, so callers of
   * newInstance must pass the holder, not a resolved AppPreferenceHelper.
   */
  public static FenteRioEventDetailsWidgetApiImpl newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper,
      ExperimentBucket experimentBucket) {
    return new FenteRioEventDetailsWidgetApiImpl(retrofit, headers, preferenceHelper, experimentBucket);
  }

  @Override
  public FenteRioEventDetailsWidgetApiImpl get() {
    // experimentBucket.get() runs on each call, so each new object receives the bucket the holder
    // returns at that moment.
    return newInstance(retrofit.get(), headers, preferenceHelper, experimentBucket.get());
  }
}

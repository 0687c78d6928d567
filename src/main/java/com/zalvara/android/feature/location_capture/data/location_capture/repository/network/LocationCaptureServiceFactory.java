/*
 * Builds LocationCaptureService objects from three injected Experiment holders. get() resolves the
 * Retrofit and AppPreferenceHelper holders at call time and hands them, with the still-unresolved
 * headers holder, to newInstance, which calls the service constructor. Nothing is cached, so every
 * get() yields a new service.
 */
package com.zalvara.android.feature.location_capture.data.location_capture.repository.network;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class LocationCaptureServiceFactory implements Factory<LocationCaptureService> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<AppPreferenceHelper> preferenceHelper;

  /**
   * Kept as a holder and passed on unresolved, so the service itself decides when to read the
   * header map.
   */
  private final Experiment<Map<String, String>> headers;

  public LocationCaptureServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<AppPreferenceHelper> preferenceHelper, Experiment<Map<String, String>> headers) {
    this.retrofit = retrofit;
    this.preferenceHelper = preferenceHelper;
    this.headers = headers;
  }

  public static LocationCaptureServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<AppPreferenceHelper> preferenceHelper, Experiment<Map<String, String>> headers) {
    return new LocationCaptureServiceFactory(retrofit, preferenceHelper, headers);
  }

  /**
   * Parameter order must match the service constructor: preference helper second here, unlike the
   * wellavel factories.
   */
  public static LocationCaptureService newInstance(Retrofit retrofit,
      AppPreferenceHelper preferenceHelper, Experiment<Map<String, String>> headers) {
    return new LocationCaptureService(retrofit, preferenceHelper, headers);
  }

  @Override
  public LocationCaptureService get() {
    // Java evaluates arguments left to right, so retrofit.get() runs before preferenceHelper.get()
    // on every call.
    return newInstance(retrofit.get(), preferenceHelper.get(), headers);
  }
}

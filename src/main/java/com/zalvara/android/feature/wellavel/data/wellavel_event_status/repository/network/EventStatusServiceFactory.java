/*
 * Creates EventStatusService objects, one per get() call, from stored Retrofit, header map and
 * AppPreferenceHelper holders. Retrofit and the preference helper are read from their holders on
 * each call, and the headers holder is forwarded unresolved to the service constructor through
 * newInstance.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_status.repository.network;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class EventStatusServiceFactory implements Factory<EventStatusService> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  private final Experiment<AppPreferenceHelper> preferenceHelper;

  public EventStatusServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper) {
    this.retrofit = retrofit;
    this.headers = headers;
    this.preferenceHelper = preferenceHelper;
  }

  public static EventStatusServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper) {
    return new EventStatusServiceFactory(retrofit, headers, preferenceHelper);
  }

  public static EventStatusService newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers, AppPreferenceHelper preferenceHelper) {
    return new EventStatusService(retrofit, headers, preferenceHelper);
  }

  @Override
  public EventStatusService get() {
    // The holders are read here rather than in the constructor, so building the factory does not
    // request a Retrofit or a preference helper; they are first requested when a service is
    // needed.
    return newInstance(retrofit.get(), headers, preferenceHelper.get());
  }
}

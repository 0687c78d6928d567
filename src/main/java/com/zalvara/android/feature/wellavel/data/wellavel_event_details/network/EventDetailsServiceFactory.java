/*
 * Creates a new EventDetailsService on every get() from three stored holders. Retrofit and
 * AppPreferenceHelper are resolved at call time, in that order, while the headers holder is passed
 * through so the service reads the map itself. create() only wraps the constructor, so it also
 * builds a new factory on each call.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details.network;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class EventDetailsServiceFactory implements Factory<EventDetailsService> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  private final Experiment<AppPreferenceHelper> preferenceHelper;

  public EventDetailsServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper) {
    this.retrofit = retrofit;
    this.headers = headers;
    this.preferenceHelper = preferenceHelper;
  }

  public static EventDetailsServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper) {
    return new EventDetailsServiceFactory(retrofit, headers, preferenceHelper);
  }

  /**
   * Takes the preference helper already resolved but headers still wrapped, the shape the
   * EventDetailsService constructor expects.
   */
  public static EventDetailsService newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers, AppPreferenceHelper preferenceHelper) {
    return new EventDetailsService(retrofit, headers, preferenceHelper);
  }

  @Override
  public EventDetailsService get() {
    return newInstance(retrofit.get(), headers, preferenceHelper.get());
  }
}

/*
 * Builds EventActionsService objects from Retrofit, header map and AppPreferenceHelper holders.
 * Every signature here takes them in the order Retrofit, headers, preference helper, matching the
 * service constructor that newInstance calls. get() resolves Retrofit and the preference helper at
 * call time, leaves headers as a holder, and returns a new service each time.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class EventActionsServiceFactory implements Factory<EventActionsService> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  private final Experiment<AppPreferenceHelper> preferenceHelper;

  public EventActionsServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper) {
    this.retrofit = retrofit;
    this.headers = headers;
    this.preferenceHelper = preferenceHelper;
  }

  public static EventActionsServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers, Experiment<AppPreferenceHelper> preferenceHelper) {
    return new EventActionsServiceFactory(retrofit, headers, preferenceHelper);
  }

  public static EventActionsService newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers, AppPreferenceHelper preferenceHelper) {
    return new EventActionsService(retrofit, headers, preferenceHelper);
  }

  @Override
  public EventActionsService get() {
    // Swapping headers and preferenceHelper here would not compile, since newInstance expects an
    // Experiment in the second slot and a plain AppPreferenceHelper in the third.
    return newInstance(retrofit.get(), headers, preferenceHelper.get());
  }
}

/*
 * Creates a new NotificationCenterService on each get() call. The Retrofit holder is resolved at
 * that moment and the headers holder is passed on unresolved; create() and the constructor only
 * store the two holders.
 */
package com.zalvara.android.feature.notification_center.data.notification_center.repository.network;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class NotificationCenterServiceFactory implements Factory<NotificationCenterService> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  public NotificationCenterServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers) {
    this.retrofit = retrofit;
    this.headers = headers;
  }

  public static NotificationCenterServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers) {
    return new NotificationCenterServiceFactory(retrofit, headers);
  }

  public static NotificationCenterService newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers) {
    return new NotificationCenterService(retrofit, headers);
  }

  @Override
  public NotificationCenterService get() {
    // Only retrofit is resolved here; headers goes through as an Experiment, so the map is read
    // inside the service rather than fixed when the service is built.
    return newInstance(retrofit.get(), headers);
  }
}

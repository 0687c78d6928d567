/*
 * Builds NearMePrimingLayerAPI objects from a Retrofit instance and a provider of a
 * String-to-String map. Retrofit is resolved on each get() call, but the map provider itself goes
 * into the constructor. When the map is read, and how often, is left to NearMePrimingLayerAPI.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NearMePrimingLayerAPI_Factory implements Factory<NearMePrimingLayerAPI> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Map<String, String>> stringMapProvider;

  public NearMePrimingLayerAPI_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Map<String, String>> stringMapProvider) {
    this.retrofitProvider = retrofitProvider;
    this.stringMapProvider = stringMapProvider;
  }

  @Override
  public NearMePrimingLayerAPI get() {
    // The map provider is handed over unresolved.
    return newInstance(retrofitProvider.get(), stringMapProvider);
  }

  public static NearMePrimingLayerAPI_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Map<String, String>> stringMapProvider) {
    return new NearMePrimingLayerAPI_Factory(retrofitProvider, stringMapProvider);
  }

  /**
   * Takes Retrofit as a resolved value but the map still as a Provider, so a direct caller with a
   * fixed map must wrap it in a Provider first.
   */
  public static NearMePrimingLayerAPI newInstance(Retrofit retrofit,
      Provider<Map<String, String>> stringMap) {
    return new NearMePrimingLayerAPI(retrofit, stringMap);
  }
}

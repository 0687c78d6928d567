/*
 * Builds RogIdProofService objects. The constructor and create() keep the Retrofit and headers
 * holders, and each get() resolves Retrofit and calls newInstance, which passes the headers holder
 * unresolved to the service constructor. No instance is cached.
 */
package com.zalvara.android.feature.rog_id_proof.data.verify_rog_id_proof.repository.network;

import java.util.Map;

import retrofit2.Retrofit;

import provider.Experiment;
import factory.Factory;

public final class RogIdProofServiceFactory implements Factory<RogIdProofService> {
  private final Experiment<Retrofit> retrofit;

  private final Experiment<Map<String, String>> headers;

  public RogIdProofServiceFactory(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers) {
    this.retrofit = retrofit;
    this.headers = headers;
  }

  public static RogIdProofServiceFactory create(Experiment<Retrofit> retrofit,
      Experiment<Map<String, String>> headers) {
    return new RogIdProofServiceFactory(retrofit, headers);
  }

  public static RogIdProofService newInstance(Retrofit retrofit,
      Experiment<Map<String, String>> headers) {
    return new RogIdProofService(retrofit, headers);
  }

  @Override
  public RogIdProofService get() {
    // A separate retrofit.get() per call means each new service gets whatever Retrofit the holder
    // returns on that call.
    return newInstance(retrofit.get(), headers);
  }
}

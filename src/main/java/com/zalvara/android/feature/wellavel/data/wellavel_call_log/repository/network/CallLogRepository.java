package com.zalvara.android.feature.wellavel.data.wellavel_call_log.repository.network;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import java.util.Map;

import provider.Experiment;
import retrofit2.Retrofit;

/**
 * The live events' call log over the network: the member's preferences, the call-log experiment
 * bucket, the two Retrofit clients and the base-URL headers, read when a request is made.
 */
public final class CallLogRepository {
  private final AppPreferenceHelper preferenceHelper;
  private final ExperimentBucket experimentBucket;
  private final Retrofit zalvaraRetrofit;
  private final Retrofit zalvaraRetrofit1;
  private final Experiment<Map<String, String>> baseUrlHeadersMap;

  public CallLogRepository(AppPreferenceHelper preferenceHelper, ExperimentBucket experimentBucket,
      Retrofit zalvaraRetrofit, Retrofit zalvaraRetrofit1,
      Experiment<Map<String, String>> baseUrlHeadersMap) {
    this.preferenceHelper = preferenceHelper;
    this.experimentBucket = experimentBucket;
    this.zalvaraRetrofit = zalvaraRetrofit;
    this.zalvaraRetrofit1 = zalvaraRetrofit1;
    this.baseUrlHeadersMap = baseUrlHeadersMap;
  }
}

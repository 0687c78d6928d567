/*
 * Supplies a CallLogRepository by resolving the preference helper, experiment bucket and two
 * Retrofit providers on each get() and handing them, with the module and the headers-map provider,
 * to provideCallLogRepository. That static method forwards everything to
 * CallLogModule.provideCallLogRepository and returns the result through Checks.notNull. Callers
 * can build this factory through create or, already holding resolved values, call
 * provideCallLogRepository directly.
 */
package app.wellavel.providers;

import com.zalvara.android.data.preference.AppPreferenceHelper;
import com.zalvara.android.feature.wellavel.data.wellavel_call_log.repository.network.CallLogRepository;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import java.util.Map;

import injection.Checks;
import injection.Factory;
import provider.Experiment;
import retrofit2.Retrofit;

public final class CallLogRepositoryProviderFactory implements Factory<CallLogRepository> {

  /**
   * The module is kept as a plain instance, never read through a provider, unlike every other
   * dependency held here.
   */
  private final CallLogModule module;

  private final Experiment<AppPreferenceHelper> preferenceHelperProvider;

  private final Experiment<ExperimentBucket> experimentBucketProvider;

  /**
   * Two separate Retrofit providers are held; the constructor, create, get() and
   * provideCallLogRepository all keep zalvaraRetrofit ahead of zalvaraRetrofit1.
   */
  private final Experiment<Retrofit> zalvaraRetrofitProvider;

  private final Experiment<Retrofit> zalvaraRetrofit1Provider;

  private final Experiment<Map<String, String>> baseUrlHeadersMapProvider;

  public CallLogRepositoryProviderFactory(
      CallLogModule module,
      Experiment<AppPreferenceHelper> preferenceHelperProvider,
      Experiment<ExperimentBucket> experimentBucketProvider,
      Experiment<Retrofit> zalvaraRetrofitProvider,
      Experiment<Retrofit> zalvaraRetrofit1Provider,
      Experiment<Map<String, String>> baseUrlHeadersMapProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.experimentBucketProvider = experimentBucketProvider;
    this.zalvaraRetrofitProvider = zalvaraRetrofitProvider;
    this.zalvaraRetrofit1Provider = zalvaraRetrofit1Provider;
    this.baseUrlHeadersMapProvider = baseUrlHeadersMapProvider;
  }

  @Override
  public CallLogRepository get() {
    // Both Retrofit values share a type, so swapping zalvaraRetrofit and zalvaraRetrofit1 here or in
    // create() still compiles. Their order must match provideCallLogRepository. The headers map
    // goes over as its provider, unresolved, unlike the other dependencies.
    return provideCallLogRepository(
            module,
            preferenceHelperProvider.get(),
            experimentBucketProvider.get(),
            zalvaraRetrofitProvider.get(),
            zalvaraRetrofit1Provider.get(),
            baseUrlHeadersMapProvider);
  }

  /**
   * create adds nothing beyond the constructor; its parameters map one to one, in the same order.
   */
  public static CallLogRepositoryProviderFactory create(
      CallLogModule module,
      Experiment<AppPreferenceHelper> preferenceHelperProvider,
      Experiment<ExperimentBucket> experimentBucketProvider,
      Experiment<Retrofit> zalvaraRetrofitProvider,
      Experiment<Retrofit> zalvaraRetrofit1Provider,
      Experiment<Map<String, String>> baseUrlHeadersMapProvider) {
    return new CallLogRepositoryProviderFactory(module, preferenceHelperProvider, experimentBucketProvider, zalvaraRetrofitProvider, zalvaraRetrofit1Provider, baseUrlHeadersMapProvider);
  }

  /**
   * Takes resolved values for everything except baseUrlHeadersMap, which is still an Experiment; a
   * caller outside get() must pass the provider, not a map.
   */
  public static CallLogRepository provideCallLogRepository(
      CallLogModule instance,
      AppPreferenceHelper preferenceHelper,
      ExperimentBucket experimentBucket,
      Retrofit zalvaraRetrofit,
      Retrofit zalvaraRetrofit1,
      Experiment<Map<String, String>> baseUrlHeadersMap) {
    return Checks.notNull(instance.provideCallLogRepository(preferenceHelper, experimentBucket, zalvaraRetrofit, zalvaraRetrofit1, baseUrlHeadersMap));
  }
}

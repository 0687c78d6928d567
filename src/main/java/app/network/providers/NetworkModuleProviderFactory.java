/*
 * Builds a NetworkModule from four providers held since construction. get() resolves the Context,
 * Retrofit and AppPreferenceHelper providers at call time and hands them, with the headers-map
 * provider itself, to provideNetworkModule, which calls the NetworkModule constructor. create only
 * forwards to this class's constructor.
 */
package app.network.providers;

import android.content.Context;

import com.zalvara.android.data.preference.AppPreferenceHelper;

import java.util.Map;

import injection.Factory;
import provider.Experiment;
import retrofit2.Retrofit;

public final class NetworkModuleProviderFactory implements Factory<NetworkModule> {

  private final Experiment<Context> contextProvider;

  private final Experiment<Retrofit> retrofitProvider;

  private final Experiment<Map<String, String>> headersMapProvider;

  private final Experiment<AppPreferenceHelper> appPreferenceHelperProvider;

  public NetworkModuleProviderFactory(
      Experiment<Context> contextProvider,
      Experiment<Retrofit> retrofitProvider,
      Experiment<Map<String, String>> headersMapProvider,
      Experiment<AppPreferenceHelper> appPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.headersMapProvider = headersMapProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  @Override
  public NetworkModule get() {
    // Each call builds a new NetworkModule and calls get() on three providers anew; the headers
    // map stays a provider, so no map is fetched at this point.
    return provideNetworkModule(
            contextProvider.get(),
            retrofitProvider.get(),
            headersMapProvider,
            appPreferenceHelperProvider.get());
  }

  public static NetworkModuleProviderFactory create(
      Experiment<Context> contextProvider,
      Experiment<Retrofit> retrofitProvider,
      Experiment<Map<String, String>> headersMapProvider,
      Experiment<AppPreferenceHelper> appPreferenceHelperProvider) {
    return new NetworkModuleProviderFactory(contextProvider, retrofitProvider, headersMapProvider, appPreferenceHelperProvider);
  }

  /**
   * Unlike the factories here that call Checks.notNull, this returns the new NetworkModule
   * directly, since a constructor never yields null.
   */
  public static NetworkModule provideNetworkModule(
      Context context,
      Retrofit retrofit,
      Experiment<Map<String, String>> headersMapProvider,
      AppPreferenceHelper appPreferenceHelper) {
    return new NetworkModule(context, retrofit, headersMapProvider, appPreferenceHelper);
  }
}

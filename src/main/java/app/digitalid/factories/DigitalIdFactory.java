/*
 * Builds a DigitalIdVerifier around a DigitalIdApi. The constructor only keeps the API provider,
 * and each get asks it for an API and wraps it in a new verifier, with nothing cached.
 */
package app.digitalid.factories;

import com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network.DigitalIdApi;

import javax.inject.Provider;

import factory.Factory;

public final class DigitalIdFactory implements Factory<DigitalIdVerifier> {
  private final Provider<DigitalIdApi> apiProvider;

  public DigitalIdFactory(Provider<DigitalIdApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DigitalIdFactory create(Provider<DigitalIdApi> apiProvider) {
    return new DigitalIdFactory(apiProvider);
  }

  public static DigitalIdVerifier provide(DigitalIdApi api) {
    return new DigitalIdVerifier(api);
  }

  @Override
  public DigitalIdVerifier get() {
    return provide(apiProvider.get());
  }
}

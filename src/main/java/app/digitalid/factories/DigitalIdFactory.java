package app.digitalid.factories;

import com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network.DigitalIdApi;

import kr0.a_2;

import xp0.d_2;

/**
 * Every get() resolves the api again and wraps it in a new DigitalIdVerifier.
 */
public final class DigitalIdFactory implements d_2<DigitalIdVerifier> {
  private final a_2<DigitalIdApi> apiProvider;

  public DigitalIdFactory(a_2<DigitalIdApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DigitalIdFactory create(a_2<DigitalIdApi> apiProvider) {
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

/*
 * Supplies a TtResult by pulling a TtRequest from the held Experiment on each get() and handing it
 * to the module. Unlike the Qt factory, create builds this factory, while provideTtResult is the
 * static path taking a ready TtRequest.
 */
package app.di.providers;

import config.TtRequest;
import config.TtResult;
import injection.Checks;
import injection.Factory;
import provider.Experiment;

public final class TtResultProviderFactory implements Factory<TtResult> {
  private final ProviderModule module;

  private final Experiment<TtRequest> provider;

  public TtResultProviderFactory(ProviderModule module, Experiment<TtRequest> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TtResultProviderFactory create(ProviderModule module, Experiment<TtRequest> provider) {
    return new TtResultProviderFactory(module, provider);
  }

  public static TtResult provideTtResult(ProviderModule module, TtRequest ttRequest) {
    return Checks.notNull(module.provideTtResult(ttRequest));
  }

  @Override
  public TtResult get() {
    // The request is read from the provider at call time, not at construction, so each call sees
    // whatever the provider returns then.
    return provideTtResult(module, provider.get());
  }
}

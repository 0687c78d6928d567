package app.di.providers;

import injection.Checks;
import injection.Factory;
import tracking.UtRequest;
import tracking.UtResult;

/**
 * Static-only factory. No state, and no caching between calls.
 */
public final class UtResultProviderFactory implements Factory<UtResult> {
  public static UtResult create(ProviderModule module, UtRequest utRequest) {
    // utRequest is handed to the module unchanged.
    return Checks.notNull(module.provideUtResult(utRequest));
  }
}

/*
 * Static helper that passes an ExperimentTracker to the module's provideUtResult and returns the
 * result through Checks.notNull.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import tracking.ExperimentTracker;
import ut.UtResult;

public final class UtResultProviderFactory {
  public static UtResult create(ProviderModule module, ExperimentTracker utRequest) {
    return Checks.notNull(module.provideUtResult(utRequest));
  }
}

package app.di.providers;

import campaign.ListParams;
import injection.Checks;
import injection.Factory;
import result.SnResult;

/**
 * Static-only factory. Every call goes back to the module.
 */
public final class SnResultProviderFactory implements Factory<SnResult> {
  public static SnResult create(ProviderModule module, ListParams listParams) {
    // listParams is passed through unchanged to the module.
    return Checks.notNull(module.provideSnResult(listParams));
  }
}

package app.di.providers;

import campaign.ListParams;
import injection.Checks;
import injection.Factory;
import result.SnResult;

/**
 * Factory that holds its module and list params. Every call goes back to the module.
 */
public final class SnResultProviderFactory implements Factory<SnResult> {
  private final ProviderModule module;
  private final ListParams listParams;

  public SnResultProviderFactory(ProviderModule module, ListParams listParams) {
    this.module = module;
    this.listParams = listParams;
  }

  @Override
  public SnResult get() {
    return create(module, listParams);
  }

  public static SnResult create(ProviderModule module, ListParams listParams) {
    // listParams is passed through unchanged to the module.
    return Checks.notNull(module.provideSnResult(listParams));
  }
}

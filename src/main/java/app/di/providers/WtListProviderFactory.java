/*
 * Static helper that passes a SupportedTypeResolver to the module and returns the OnDeckItem view
 * resolver it gives back, through Checks.notNull.
 */
package app.di.providers;

import app.ondeck.resolver.OnDeckViewResolver;
import app.ondeck.resolver.SupportedTypeResolver;
import injection.Checks;
import injection.Factory;
import item.OnDeckItem;

public final class WtListProviderFactory {
  public static OnDeckViewResolver<OnDeckItem> create(
      ProviderModule module, SupportedTypeResolver supportedTypeResolver) {
    return Checks.notNull(module.provideSupportedTypeResolver(supportedTypeResolver));
  }
}

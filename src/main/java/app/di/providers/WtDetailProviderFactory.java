/*
 * Static helper that passes a FallbackOnDeckResolver to the module and returns the OnDeckItem view
 * resolver it gives back, through Checks.notNull.
 */
package app.di.providers;

import app.ondeck.resolver.FallbackOnDeckResolver;
import app.ondeck.resolver.OnDeckViewResolver;
import injection.Checks;
import injection.Factory;
import item.OnDeckItem;

public final class WtDetailProviderFactory {
  public static OnDeckViewResolver<OnDeckItem> create(
      ProviderModule module, FallbackOnDeckResolver fallbackOnDeckResolver) {
    return Checks.notNull(module.provideFallbackOnDeckResolver(fallbackOnDeckResolver));
  }
}

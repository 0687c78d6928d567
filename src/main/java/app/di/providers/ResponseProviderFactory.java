/*
 * Static helper that passes a PromoPageResolver to the module and returns the OnDeckItem view
 * resolver it gives back, through Checks.notNull.
 */
package app.di.providers;

import app.ondeck.resolver.OnDeckViewResolver;
import app.ondeck.resolver.PromoPageResolver;
import injection.Checks;
import injection.Factory;
import item.OnDeckItem;

public final class ResponseProviderFactory {
  public static OnDeckViewResolver<OnDeckItem> create(
      ProviderModule module, PromoPageResolver promoPageResolver) {
    return Checks.notNull(module.provideOnDeckViewResolver(promoPageResolver));
  }
}

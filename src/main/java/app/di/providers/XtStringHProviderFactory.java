/*
 * Binds a ProviderModule and an XtStringRequestH so get() fetches a QtValue of String from
 * provideXtStringH. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestH;
import values.QtValue;

public final class XtStringHProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestH xtStringRequestH;

  public XtStringHProviderFactory(ProviderModule module, XtStringRequestH xtStringRequestH) {
    this.module = module;
    this.xtStringRequestH = xtStringRequestH;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestH);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestH xtStringRequestH) {
    return Checks.notNull(module.provideXtStringH(xtStringRequestH));
  }
}

/*
 * Binds a ProviderModule and an XtStringRequestI so get() fetches a QtValue of String from
 * provideXtStringI. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestI;
import values.QtValue;

public final class XtStringIProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestI xtStringRequestI;

  public XtStringIProviderFactory(ProviderModule module, XtStringRequestI xtStringRequestI) {
    this.module = module;
    this.xtStringRequestI = xtStringRequestI;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestI);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestI xtStringRequestI) {
    return Checks.notNull(module.provideXtStringI(xtStringRequestI));
  }
}

/*
 * Binds a ProviderModule and an XtStringRequestJ so get() fetches a QtValue of String from
 * provideXtStringJ. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestJ;
import values.QtValue;

public final class XtStringJProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestJ xtStringRequestJ;

  public XtStringJProviderFactory(ProviderModule module, XtStringRequestJ xtStringRequestJ) {
    this.module = module;
    this.xtStringRequestJ = xtStringRequestJ;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestJ);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestJ xtStringRequestJ) {
    return Checks.notNull(module.provideXtStringJ(xtStringRequestJ));
  }
}

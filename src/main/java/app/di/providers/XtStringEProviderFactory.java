/*
 * Binds a ProviderModule and an XtStringRequestE so get() fetches a QtValue of String from
 * provideXtStringE. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestE;
import values.QtValue;

public final class XtStringEProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestE xtStringRequestE;

  public XtStringEProviderFactory(ProviderModule module, XtStringRequestE xtStringRequestE) {
    this.module = module;
    this.xtStringRequestE = xtStringRequestE;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestE);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestE xtStringRequestE) {
    return Checks.notNull(module.provideXtStringE(xtStringRequestE));
  }
}

/*
 * Binds a ProviderModule and an XtStringRequestB so get() fetches a QtValue of String from
 * provideXtStringB. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestB;
import values.QtValue;

public final class XtStringBProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestB xtStringRequestB;

  public XtStringBProviderFactory(ProviderModule module, XtStringRequestB xtStringRequestB) {
    this.module = module;
    this.xtStringRequestB = xtStringRequestB;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestB);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestB xtStringRequestB) {
    return Checks.notNull(module.provideXtStringB(xtStringRequestB));
  }
}

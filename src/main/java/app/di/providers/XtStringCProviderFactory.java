/*
 * Binds a ProviderModule and an XtStringRequestC so get() fetches a QtValue of String from
 * provideXtStringC. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestC;
import values.QtValue;

public final class XtStringCProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestC xtStringRequestC;

  public XtStringCProviderFactory(ProviderModule module, XtStringRequestC xtStringRequestC) {
    this.module = module;
    this.xtStringRequestC = xtStringRequestC;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestC);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestC xtStringRequestC) {
    return Checks.notNull(module.provideXtStringC(xtStringRequestC));
  }
}

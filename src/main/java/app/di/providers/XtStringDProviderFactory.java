/*
 * Binds a ProviderModule and an XtStringRequestD so get() fetches a QtValue of String from
 * provideXtStringD. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestD;
import values.QtValue;

public final class XtStringDProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestD xtStringRequestD;

  public XtStringDProviderFactory(ProviderModule module, XtStringRequestD xtStringRequestD) {
    this.module = module;
    this.xtStringRequestD = xtStringRequestD;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestD);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestD xtStringRequestD) {
    return Checks.notNull(module.provideXtStringD(xtStringRequestD));
  }
}

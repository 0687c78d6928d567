/*
 * Binds a ProviderModule and an XtStringRequestA so get() fetches a QtValue of String from
 * provideXtStringA. The request is fixed at construction, so every get() sends the same one.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestA;
import values.QtValue;

public final class XtStringProviderFactory implements Factory<QtValue<String>> {
  private final ProviderModule module;

  private final XtStringRequestA xtStringRequestA;

  public XtStringProviderFactory(ProviderModule module, XtStringRequestA xtStringRequestA) {
    this.module = module;
    this.xtStringRequestA = xtStringRequestA;
  }

  @Override
  public QtValue<String> get() {
    return create(module, xtStringRequestA);
  }

  /**
   * Static path to the same module call, usable without an instance of this factory.
   */
  public static QtValue<String> create(ProviderModule module, XtStringRequestA xtStringRequestA) {
    return Checks.notNull(module.provideXtStringA(xtStringRequestA));
  }
}

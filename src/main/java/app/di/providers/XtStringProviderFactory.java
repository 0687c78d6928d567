package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestA;
import values.QtValue;

/**
 * Several factories return QtValue<String>. Only the request type tells them apart.
 */
public final class XtStringProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestA xtStringRequestA) {
    return Checks.notNull(module.provideXtStringA(xtStringRequestA));
  }
}

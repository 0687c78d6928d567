package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestI;
import values.QtValue;

/**
 * One of several QtValue<String> factories. The request type distinguishes it.
 */
public final class XtStringIProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestI xtStringRequestI) {
    return Checks.notNull(module.provideXtStringI(xtStringRequestI));
  }
}

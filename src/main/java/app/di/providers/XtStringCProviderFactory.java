package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestC;
import values.QtValue;

/**
 * Shares QtValue<String> with other factories. The request type distinguishes it.
 */
public final class XtStringCProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestC xtStringRequestC) {
    return Checks.notNull(module.provideXtStringC(xtStringRequestC));
  }
}

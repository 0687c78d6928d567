package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestH;
import values.QtValue;

/**
 * Shares QtValue<String> with siblings. XtStringRequestH selects this binding.
 */
public final class XtStringHProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestH xtStringRequestH) {
    return Checks.notNull(module.provideXtStringH(xtStringRequestH));
  }
}

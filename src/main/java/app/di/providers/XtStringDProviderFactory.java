package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestD;
import values.QtValue;

/**
 * Same return type as its siblings. XtStringRequestD picks this binding.
 */
public final class XtStringDProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestD xtStringRequestD) {
    return Checks.notNull(module.provideXtStringD(xtStringRequestD));
  }
}

package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestJ;
import values.QtValue;

/**
 * Shares QtValue<String> with siblings. XtStringRequestJ selects this one.
 */
public final class XtStringJProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestJ xtStringRequestJ) {
    return Checks.notNull(module.provideXtStringJ(xtStringRequestJ));
  }
}

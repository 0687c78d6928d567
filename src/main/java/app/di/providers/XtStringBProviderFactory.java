package app.di.providers;

import injection.Checks;
import injection.Factory;
import requests.XtStringRequestB;
import values.QtValue;

/**
 * Same return type as its siblings. XtStringRequestB selects this one.
 */
public final class XtStringBProviderFactory implements Factory<QtValue<String>> {
  public static QtValue<String> create(ProviderModule module, XtStringRequestB xtStringRequestB) {
    return Checks.notNull(module.provideXtStringB(xtStringRequestB));
  }
}

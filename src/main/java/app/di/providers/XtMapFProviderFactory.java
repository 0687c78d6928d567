package app.di.providers;

import java.util.Map;

import injection.Checks;
import injection.Factory;
import requests.XtMapRequestF;
import values.QtValue;

/**
 * Map-valued counterpart of the string factories. The request type selects this one.
 */
public final class XtMapFProviderFactory implements Factory<QtValue<Map<String, Object>>> {
  public static QtValue<Map<String, Object>> create(
      ProviderModule module, XtMapRequestF xtMapRequestF) {
    return Checks.notNull(module.provideXtMapF(xtMapRequestF));
  }
}

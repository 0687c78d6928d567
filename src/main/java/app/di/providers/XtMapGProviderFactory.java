package app.di.providers;

import java.util.Map;

import injection.Checks;
import injection.Factory;
import requests.XtMapRequestG;
import values.QtValue;

/**
 * Same return type as XtMapFProviderFactory. Only XtMapRequestG tells them apart.
 */
public final class XtMapGProviderFactory implements Factory<QtValue<Map<String, Object>>> {
  public static QtValue<Map<String, Object>> create(
      ProviderModule module, XtMapRequestG xtMapRequestG) {
    return Checks.notNull(module.provideXtMapG(xtMapRequestG));
  }
}

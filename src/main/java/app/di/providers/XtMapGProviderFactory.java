/*
 * Binds a ProviderModule and an XtMapRequestG so get() can fetch a QtValue holding a
 * String-to-Object map from provideXtMapG. Both get() and create end in that one module call.
 */
package app.di.providers;

import java.util.Map;

import injection.Checks;
import injection.Factory;
import requests.XtMapRequestG;
import values.QtValue;

public final class XtMapGProviderFactory implements Factory<QtValue<Map<String, Object>>> {
  private final ProviderModule module;

  private final XtMapRequestG xtMapRequestG;

  public XtMapGProviderFactory(ProviderModule module, XtMapRequestG xtMapRequestG) {
    this.module = module;
    this.xtMapRequestG = xtMapRequestG;
  }

  @Override
  public QtValue<Map<String, Object>> get() {
    return create(module, xtMapRequestG);
  }

  /**
   * create takes its inputs directly, so callers holding a module and request can skip building
   * the factory object.
   */
  public static QtValue<Map<String, Object>> create(
      ProviderModule module, XtMapRequestG xtMapRequestG) {
    return Checks.notNull(module.provideXtMapG(xtMapRequestG));
  }
}

/*
 * Binds a ProviderModule and an XtMapRequestF so get() can fetch a QtValue holding a
 * String-to-Object map from provideXtMapF. Both get() and create end in that one module call.
 */
package app.di.providers;

import java.util.Map;

import injection.Checks;
import injection.Factory;
import requests.XtMapRequestF;
import values.QtValue;

public final class XtMapFProviderFactory implements Factory<QtValue<Map<String, Object>>> {
  private final ProviderModule module;

  private final XtMapRequestF xtMapRequestF;

  public XtMapFProviderFactory(ProviderModule module, XtMapRequestF xtMapRequestF) {
    this.module = module;
    this.xtMapRequestF = xtMapRequestF;
  }

  @Override
  public QtValue<Map<String, Object>> get() {
    return create(module, xtMapRequestF);
  }

  /**
   * create takes its inputs directly, so callers holding a module and request can skip building
   * the factory object.
   */
  public static QtValue<Map<String, Object>> create(
      ProviderModule module, XtMapRequestF xtMapRequestF) {
    return Checks.notNull(module.provideXtMapF(xtMapRequestF));
  }
}

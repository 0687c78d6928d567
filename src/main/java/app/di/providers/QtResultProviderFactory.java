package app.di.providers;

import injection.Checks;
import injection.Factory;
import values.QtRequest;
import values.QtResult;

/**
 * Static-only factory. Every call reaches the module anew.
 */
public final class QtResultProviderFactory implements Factory<QtResult> {
  public static QtResult create(ProviderModule module, QtRequest qtRequest) {
    // qtRequest is passed through unchanged.
    return Checks.notNull(module.provideQtResult(qtRequest));
  }
}

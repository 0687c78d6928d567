/*
 * Adapts ProviderModule.provideQtResult to the Factory interface, binding one module and one
 * QtRequest at construction so each get() repeats the same request.
 */
package app.di.providers;

import injection.Checks;
import injection.Factory;
import values.QtRequest;
import values.QtResult;

/**
 * Factory with a static create method. Every call reaches the module anew.
 */
public final class QtResultProviderFactory implements Factory<QtResult> {
  private final ProviderModule module;

  private final QtRequest qtRequest;

  public QtResultProviderFactory(ProviderModule module, QtRequest qtRequest) {
    this.module = module;
    this.qtRequest = qtRequest;
  }

  @Override
  public QtResult get() {
    return create(module, qtRequest);
  }

  /**
   * Here create returns the QtResult itself, not a factory instance, so callers can skip building
   * this object.
   */
  public static QtResult create(ProviderModule module, QtRequest qtRequest) {
    return Checks.notNull(module.provideQtResult(qtRequest));
  }
}

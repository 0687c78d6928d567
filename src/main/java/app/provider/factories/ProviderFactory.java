/*
 * One shared factory is created when ProviderHolder is first loaded through getInstance, and its
 * get builds a new ProviderService on every call.
 */
package app.provider.factories;

import factory.Factory;

public final class ProviderFactory implements Factory<ProviderService> {

  public static ProviderFactory getInstance() {
    return ProviderHolder.factory;
  }

  public static ProviderService provide() {
    return new ProviderService();
  }

  @Override
  public ProviderService get() {
    return provide();
  }

  private static final class ProviderHolder {
    private static final ProviderFactory factory = new ProviderFactory();
  }
}

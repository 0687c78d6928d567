/*
 * One shared factory is created when SingletonHolder is first loaded through getInstance, yet its
 * get still builds a new SingletonService on every call.
 */
package app.singletons;

import factory.Factory;

public final class SingletonFactory implements Factory<SingletonService> {

  public static SingletonFactory getInstance() {
    return SingletonHolder.factory;
  }

  public static SingletonService provide() {
    return new SingletonService();
  }

  @Override
  public SingletonService get() {
    return provide();
  }

  private static final class SingletonHolder {
    private static final SingletonFactory factory = new SingletonFactory();
  }
}

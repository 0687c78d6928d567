/*
 * Supplies GetZalvaraCaresData objects through one shared factory object that takes no arguments
 * and is held in a lazily loaded holder class.
 */
package com.zalvara.android.feature.payment.usecase.order_summary.get_zalvara_cares_data;

import factory.Factory;

public final class GetZalvaraCaresData_Factory implements Factory<GetZalvaraCaresData> {
  @Override
  public GetZalvaraCaresData get() {
    // Only the factory is shared. Each get() still returns a new GetZalvaraCaresData.
    return newInstance();
  }

  public static GetZalvaraCaresData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetZalvaraCaresData newInstance() {
    return new GetZalvaraCaresData();
  }

  /**
   * The JVM initializes this nested class once, on the first create() call, so every create()
   * returns the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final GetZalvaraCaresData_Factory INSTANCE = new GetZalvaraCaresData_Factory();
  }
}

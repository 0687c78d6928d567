/*
 * Hands out new ProductsDataProcessor objects, while the factory itself has no state and is kept
 * as a single shared object.
 */
package com.zalvara.android.feature.payment.usecase.order_summary.product_data_processor;

import factory.Factory;

public final class ProductsDataProcessor_Factory implements Factory<ProductsDataProcessor> {
  @Override
  public ProductsDataProcessor get() {
    return newInstance();
  }

  public static ProductsDataProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductsDataProcessor newInstance() {
    return new ProductsDataProcessor();
  }

  /**
   * Loaded on first access to INSTANCE, so create() builds the factory once and returns that same
   * object on every later call.
   */
  private static final class InstanceHolder {
    private static final ProductsDataProcessor_Factory INSTANCE = new ProductsDataProcessor_Factory();
  }
}

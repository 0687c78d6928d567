/*
 * Provides GetPremiumBottomNavPaymentReferral objects: create() returns one shared factory, while
 * get() and newInstance() each construct a fresh referral object that takes no arguments.
 */
package com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral;

import factory.Factory;

public final class GetPremiumBottomNavPaymentReferral_Factory implements Factory<GetPremiumBottomNavPaymentReferral> {
  @Override
  public GetPremiumBottomNavPaymentReferral get() {
    return newInstance();
  }

  public static GetPremiumBottomNavPaymentReferral_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetPremiumBottomNavPaymentReferral newInstance() {
    return new GetPremiumBottomNavPaymentReferral();
  }

  /**
   * Class initialization of this holder runs once, on first use, which yields the single factory
   * object without any locking in create().
   */
  private static final class InstanceHolder {
    private static final GetPremiumBottomNavPaymentReferral_Factory INSTANCE = new GetPremiumBottomNavPaymentReferral_Factory();
  }
}

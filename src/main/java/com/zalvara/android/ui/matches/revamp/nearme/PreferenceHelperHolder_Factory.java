/*
 * Wraps an IPreferenceHelper in a PreferenceHelperHolder. create stores the provider, and each
 * get() resolves it and hands the helper to newInstance, which builds a new holder.
 * PreferenceHelperHolder is the type CombinedPrimingArgs_Factory needs to build a
 * NearMeCoachMarkCoordinator.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import com.zalvara.android.data.preference.IPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelperHolder_Factory implements Factory<PreferenceHelperHolder> {
  private final Provider<IPreferenceHelper> helperProvider;

  public PreferenceHelperHolder_Factory(Provider<IPreferenceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public PreferenceHelperHolder get() {
    return newInstance(helperProvider.get());
  }

  public static PreferenceHelperHolder_Factory create(
      Provider<IPreferenceHelper> helperProvider) {
    return new PreferenceHelperHolder_Factory(helperProvider);
  }

  public static PreferenceHelperHolder newInstance(IPreferenceHelper helper) {
    return new PreferenceHelperHolder(helper);
  }
}

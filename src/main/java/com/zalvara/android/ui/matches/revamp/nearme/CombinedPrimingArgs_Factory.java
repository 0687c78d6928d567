/*
 * Produces NearMeCoachMarkCoordinator objects from a PreferenceHelperHolder and a
 * PrimingLayerExperimentCase. get() resolves the holder provider first and the bucket provider
 * second. newInstance passes both to the coordinator constructor in that order.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CombinedPrimingArgs_Factory implements Factory<NearMeCoachMarkCoordinator> {
  private final Provider<PreferenceHelperHolder> holderProvider;

  /**
   * Supplies the PrimingLayerExperimentCase, which reaches the coordinator as its second argument.
   */
  private final Provider<PrimingLayerExperimentCase> bucketProvider;

  public CombinedPrimingArgs_Factory(Provider<PreferenceHelperHolder> holderProvider,
      Provider<PrimingLayerExperimentCase> bucketProvider) {
    this.holderProvider = holderProvider;
    this.bucketProvider = bucketProvider;
  }

  @Override
  public NearMeCoachMarkCoordinator get() {
    // Builds a fresh coordinator per call; the holder and bucket are whatever their providers
    // return at that moment.
    return newInstance(holderProvider.get(), bucketProvider.get());
  }

  public static CombinedPrimingArgs_Factory create(
      Provider<PreferenceHelperHolder> holderProvider,
      Provider<PrimingLayerExperimentCase> bucketProvider) {
    return new CombinedPrimingArgs_Factory(holderProvider, bucketProvider);
  }

  public static NearMeCoachMarkCoordinator newInstance(PreferenceHelperHolder holder,
      PrimingLayerExperimentCase bucket) {
    return new NearMeCoachMarkCoordinator(holder, bucket);
  }
}

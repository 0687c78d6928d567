/*
 * Wraps an ExperimentBucket in a PrimingLayerExperimentCase. get() pulls the bucket from its
 * provider, and newInstance passes it to the PrimingLayerExperimentCase constructor, so each call
 * yields a new object.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentBucketHolder_Factory implements Factory<PrimingLayerExperimentCase> {
  /**
   * The only input; which bucket it yields is set by whatever binding backs this provider, not by
   * this factory.
   */
  private final Provider<ExperimentBucket> bucketProvider;

  public ExperimentBucketHolder_Factory(Provider<ExperimentBucket> bucketProvider) {
    this.bucketProvider = bucketProvider;
  }

  @Override
  public PrimingLayerExperimentCase get() {
    return newInstance(bucketProvider.get());
  }

  public static ExperimentBucketHolder_Factory create(
      Provider<ExperimentBucket> bucketProvider) {
    return new ExperimentBucketHolder_Factory(bucketProvider);
  }

  public static PrimingLayerExperimentCase newInstance(ExperimentBucket bucket) {
    return new PrimingLayerExperimentCase(bucket);
  }
}

/*
 * Builds NearMeItemInserter objects from two ExperimentBucket providers. get() resolves
 * bucketProvider and then bucket1Provider. newInstance passes them on as scrollBucket and
 * detailBucket.
 */
package com.zalvara.android.ui.matches.revamp.nearme;

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentBucketPair_Factory implements Factory<NearMeItemInserter> {
  private final Provider<ExperimentBucket> bucketProvider;

  /**
   * Both providers have the type ExperimentBucket, so only position tells them apart: this one
   * feeds the second constructor argument. Swapping the two in create would still compile but hand
   * the inserter its buckets the other way round.
   */
  private final Provider<ExperimentBucket> bucket1Provider;

  public ExperimentBucketPair_Factory(Provider<ExperimentBucket> bucketProvider,
      Provider<ExperimentBucket> bucket1Provider) {
    this.bucketProvider = bucketProvider;
    this.bucket1Provider = bucket1Provider;
  }

  @Override
  public NearMeItemInserter get() {
    return newInstance(bucketProvider.get(), bucket1Provider.get());
  }

  public static ExperimentBucketPair_Factory create(Provider<ExperimentBucket> bucketProvider,
      Provider<ExperimentBucket> bucket1Provider) {
    return new ExperimentBucketPair_Factory(bucketProvider, bucket1Provider);
  }

  public static NearMeItemInserter newInstance(ExperimentBucket scrollBucket,
      ExperimentBucket detailBucket) {
    return new NearMeItemInserter(scrollBucket, detailBucket);
  }
}

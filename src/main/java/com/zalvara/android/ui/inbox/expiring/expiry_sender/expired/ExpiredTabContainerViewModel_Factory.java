/*
 * Builds ExpiredTabContainerViewModel objects. get() reads a CountRepository from the stored
 * Experiment holder and passes it to newInstance, which calls the view model constructor.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.expired;

import com.zalvara.android.repo.counts.CountRepository;

import provider.Experiment;

import factory.Factory;

public final class ExpiredTabContainerViewModel_Factory implements Factory<ExpiredTabContainerViewModel> {
  private final Experiment<CountRepository> countRepoProvider;

  public ExpiredTabContainerViewModel_Factory(Experiment<CountRepository> countRepoProvider) {
    this.countRepoProvider = countRepoProvider;
  }

  /**
   * A new view model is constructed on every call. Whether the repository is the same object each
   * time depends on the holder.
   */
  @Override
  public ExpiredTabContainerViewModel get() {
    return newInstance(countRepoProvider.get());
  }

  public static ExpiredTabContainerViewModel_Factory create(
      Experiment<CountRepository> countRepoProvider) {
    return new ExpiredTabContainerViewModel_Factory(countRepoProvider);
  }

  public static ExpiredTabContainerViewModel newInstance(CountRepository countRepo) {
    return new ExpiredTabContainerViewModel(countRepo);
  }
}

/*
 * Creates ExpiringConnectsViewModel objects from two Experiment holders. get() reads an
 * ExpiringInterestUseCase and an ExpiringInterestCase and hands both to newInstance, which
 * forwards them to the view model constructor in that order.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items;

import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase;

import provider.Experiment;

import factory.Factory;

public final class ExpiringConnectsViewModel_Factory implements Factory<ExpiringConnectsViewModel> {
  private final Experiment<ExpiringInterestUseCase> useCaseProvider;

  private final Experiment<ExpiringInterestCase> expiringInterestCaseProvider;

  public ExpiringConnectsViewModel_Factory(Experiment<ExpiringInterestUseCase> useCaseProvider,
      Experiment<ExpiringInterestCase> expiringInterestCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.expiringInterestCaseProvider = expiringInterestCaseProvider;
  }

  /**
   * Each call builds a new view model and reads both holders once, use case first. A null holder
   * throws NullPointerException here rather than when the factory was constructed.
   */
  @Override
  public ExpiringConnectsViewModel get() {
    return newInstance(useCaseProvider.get(), expiringInterestCaseProvider.get());
  }

  public static ExpiringConnectsViewModel_Factory create(
      Experiment<ExpiringInterestUseCase> useCaseProvider,
      Experiment<ExpiringInterestCase> expiringInterestCaseProvider) {
    return new ExpiringConnectsViewModel_Factory(useCaseProvider, expiringInterestCaseProvider);
  }

  /**
   * Builds the view model directly from values already at hand, with no holders involved, for
   * example in a test.
   */
  public static ExpiringConnectsViewModel newInstance(ExpiringInterestUseCase useCase,
      ExpiringInterestCase expiringInterestCase) {
    return new ExpiringConnectsViewModel(useCase, expiringInterestCase);
  }
}

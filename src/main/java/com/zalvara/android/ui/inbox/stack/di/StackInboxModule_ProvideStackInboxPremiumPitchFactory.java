/*
 * Provides the IPremiumPitchInteractor for the stack inbox. It takes a PremiumPitchUseCase from
 * the held Experiment and passes it to StackInboxModule.provideStackInboxPremiumPitch. The factory
 * caches nothing, so each get() resolves the use case again and calls the module method once more,
 * and whether the same interactor comes back depends on those two.
 */
package com.zalvara.android.ui.inbox.stack.di;

import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor;
import com.zalvara.android.ui.inbox.stack.premiumpitch.PremiumPitchUseCase;

import provider.Experiment;

import injection.Factory;
import injection.Checks;

public final class StackInboxModule_ProvideStackInboxPremiumPitchFactory implements Factory<IPremiumPitchInteractor> {
    private final StackInboxModule module;
    /**
     * Source of the use case that the module turns into the interactor. It is consulted on every
     * get().
     */
    private final Experiment<PremiumPitchUseCase> premiumPitchUseCaseProvider;

    public StackInboxModule_ProvideStackInboxPremiumPitchFactory(StackInboxModule module, Experiment<PremiumPitchUseCase> premiumPitchUseCaseProvider) {
        this.module = module;
        this.premiumPitchUseCaseProvider = premiumPitchUseCaseProvider;
    }

    public static StackInboxModule_ProvideStackInboxPremiumPitchFactory create(StackInboxModule module, Experiment<PremiumPitchUseCase> premiumPitchUseCaseProvider) {
        // Builds a new factory around the given module and Experiment. Neither is used until
        // get().
        return new StackInboxModule_ProvideStackInboxPremiumPitchFactory(module, premiumPitchUseCaseProvider);
    }

    /**
     * Static form, needing no factory instance. The interactor is always passed through
     * Checks.notNull before return.
     */
    public static IPremiumPitchInteractor provideStackInboxPremiumPitch(StackInboxModule instance, PremiumPitchUseCase premiumPitchUseCase) {
        return Checks.notNull(instance.provideStackInboxPremiumPitch(premiumPitchUseCase));
    }

    @Override
    public IPremiumPitchInteractor get() {
        // Gets the use case first and then goes through the static form, so the value from get()
        // gets the same check as a direct static call.
        return provideStackInboxPremiumPitch(module, premiumPitchUseCaseProvider.get());
    }
}

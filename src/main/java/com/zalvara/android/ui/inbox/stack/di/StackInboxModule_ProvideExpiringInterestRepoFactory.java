/*
 * Supplies an IExpiringInterestRepo by taking an ExpiringInterestRepo from the held Experiment and
 * handing it to StackInboxModule.provideExpiringInterestRepo. The factory keeps no result between
 * calls, so each get() asks the Experiment and the module again, and any sharing of instances
 * comes from them.
 */
package com.zalvara.android.ui.inbox.stack.di;

import com.zalvara.android.ui.inbox.expiring.ExpiringInterestRepo;
import com.zalvara.android.ui.inbox.expiring.IExpiringInterestRepo;

import provider.Experiment;

import injection.Factory;
import injection.Checks;

public final class StackInboxModule_ProvideExpiringInterestRepoFactory implements Factory<IExpiringInterestRepo> {
    private final StackInboxModule module;
    /**
     * Gives the concrete repo that the module maps onto the interface. It is read once for each
     * get().
     */
    private final Experiment<ExpiringInterestRepo> expiringInterestRepoProvider;

    public StackInboxModule_ProvideExpiringInterestRepoFactory(StackInboxModule module, Experiment<ExpiringInterestRepo> expiringInterestRepoProvider) {
        this.module = module;
        this.expiringInterestRepoProvider = expiringInterestRepoProvider;
    }

    public static StackInboxModule_ProvideExpiringInterestRepoFactory create(StackInboxModule module, Experiment<ExpiringInterestRepo> expiringInterestRepoProvider) {
        // Only stores its arguments in a new factory. Nothing is resolved until get() is called.
        return new StackInboxModule_ProvideExpiringInterestRepoFactory(module, expiringInterestRepoProvider);
    }

    /**
     * Static entry point that needs no factory. Its return value is always routed through
     * Checks.notNull.
     */
    public static IExpiringInterestRepo provideExpiringInterestRepo(StackInboxModule instance, ExpiringInterestRepo expiringInterestRepo) {
        return Checks.notNull(instance.provideExpiringInterestRepo(expiringInterestRepo));
    }

    @Override
    public IExpiringInterestRepo get() {
        // The concrete repo is fetched first and then handed to the static form along with the
        // stored module.
        return provideExpiringInterestRepo(module, expiringInterestRepoProvider.get());
    }
}

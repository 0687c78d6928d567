/*
 * Provides the IStackInbox.Repo by passing a StackInboxRepo from the held Experiment to
 * StackInboxModule.provideStackRepoV2. The factory holds only its constructor arguments, so each
 * get() resolves the concrete repo again and calls the module method again.
 */
package com.zalvara.android.ui.inbox.stack.di;

import com.zalvara.android.ui.inbox.stack.IStackInbox;
import com.zalvara.android.ui.inbox.stack.StackInboxRepo;

import provider.Experiment;

import injection.Factory;
import injection.Checks;

public final class StackInboxModule_ProvideStackRepoV2Factory implements Factory<IStackInbox.Repo> {
    private final StackInboxModule module;
    /**
     * Gives the concrete repo that the module exposes as IStackInbox.Repo. It is read on each
     * get().
     */
    private final Experiment<StackInboxRepo> stackInboxRepoProvider;

    public StackInboxModule_ProvideStackRepoV2Factory(StackInboxModule module, Experiment<StackInboxRepo> stackInboxRepoProvider) {
        this.module = module;
        this.stackInboxRepoProvider = stackInboxRepoProvider;
    }

    public static StackInboxModule_ProvideStackRepoV2Factory create(StackInboxModule module, Experiment<StackInboxRepo> stackInboxRepoProvider) {
        // Stores the arguments in a new factory and does nothing else.
        return new StackInboxModule_ProvideStackRepoV2Factory(module, stackInboxRepoProvider);
    }

    /**
     * Static form that needs no factory. The result always goes through
     * Checks.notNull.
     */
    public static IStackInbox.Repo provideStackRepoV2(StackInboxModule instance, StackInboxRepo stackInboxRepo) {
        return Checks.notNull(instance.provideStackRepoV2(stackInboxRepo));
    }

    @Override
    public IStackInbox.Repo get() {
        // The concrete repo is fetched first and then passed, with the stored module, through the
        // static form.
        return provideStackRepoV2(module, stackInboxRepoProvider.get());
    }
}

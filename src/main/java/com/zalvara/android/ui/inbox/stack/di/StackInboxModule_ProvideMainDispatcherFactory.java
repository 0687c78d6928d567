/*
 * Turns the AppExecutors taken from the held Experiment into a CoroutineDispatcher through
 * StackInboxModule.provideMainDispatcher. The factory keeps no state besides its two constructor
 * arguments, so each get() runs the module method again with the executors the Experiment returns
 * at that moment.
 */
package com.zalvara.android.ui.inbox.stack.di;

import kotlinx.coroutines.CoroutineDispatcher;

import provider.Experiment;

import executors.AppExecutors;

import injection.Factory;
import injection.Checks;

public final class StackInboxModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
    private final StackInboxModule module;
    /**
     * Supplies the executors that the module builds the dispatcher from. It is asked on every
     * get().
     */
    private final Experiment<AppExecutors> appExecutorsProvider;

    public StackInboxModule_ProvideMainDispatcherFactory(StackInboxModule module, Experiment<AppExecutors> appExecutorsProvider) {
        this.module = module;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    public static StackInboxModule_ProvideMainDispatcherFactory create(StackInboxModule module, Experiment<AppExecutors> appExecutorsProvider) {
        // Wraps the arguments in a new factory without resolving or checking them.
        return new StackInboxModule_ProvideMainDispatcherFactory(module, appExecutorsProvider);
    }

    /**
     * Static, so the module method can be used without a factory. The dispatcher it returns always
     * goes through Checks.notNull.
     */
    public static CoroutineDispatcher provideMainDispatcher(StackInboxModule instance, AppExecutors appExecutors) {
        return Checks.notNull(instance.provideMainDispatcher(appExecutors));
    }

    @Override
    public CoroutineDispatcher get() {
        // The executors are fetched from the Experiment before the module method runs, on every
        // call.
        return provideMainDispatcher(module, appExecutorsProvider.get());
    }
}

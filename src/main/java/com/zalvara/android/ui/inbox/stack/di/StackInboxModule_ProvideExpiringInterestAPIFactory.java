/*
 * Supplies an IExpiringInterestAPI by taking an ExpiringInterestAPI from the held Experiment and
 * passing it to StackInboxModule.provideExpiringInterestAPI. Each get() asks the Experiment again
 * and keeps nothing itself, so whether callers share one instance depends on the Experiment and
 * the module method.
 */
package com.zalvara.android.ui.inbox.stack.di;

import com.zalvara.android.data.network.soa_api.inbox.ExpiringInterestAPI;
import com.zalvara.android.data.network.soa_api.inbox.IExpiringInterestAPI;

import provider.Experiment;

import injection.Factory;
import injection.Checks;

public final class StackInboxModule_ProvideExpiringInterestAPIFactory implements Factory<IExpiringInterestAPI> {
    private final StackInboxModule module;
    /**
     * Source of the concrete API that the module method receives. It is read on each get().
     */
    private final Experiment<ExpiringInterestAPI> expiringInterestAPIProvider;

    public StackInboxModule_ProvideExpiringInterestAPIFactory(StackInboxModule module, Experiment<ExpiringInterestAPI> expiringInterestAPIProvider) {
        this.module = module;
        this.expiringInterestAPIProvider = expiringInterestAPIProvider;
    }

    /**
     * Makes a new factory on every call. It only stores the two arguments and does not check them.
     */
    public static StackInboxModule_ProvideExpiringInterestAPIFactory create(StackInboxModule module, Experiment<ExpiringInterestAPI> expiringInterestAPIProvider) {
        return new StackInboxModule_ProvideExpiringInterestAPIFactory(module, expiringInterestAPIProvider);
    }

    /**
     * The static form lets callers run the module method without a factory. Its result always
     * passes through Checks.notNull.
     */
    public static IExpiringInterestAPI provideExpiringInterestAPI(StackInboxModule instance, ExpiringInterestAPI expiringInterestAPI) {
        return Checks.notNull(instance.provideExpiringInterestAPI(expiringInterestAPI));
    }

    @Override
    public IExpiringInterestAPI get() {
        // Get the dependency first and then call the static form, so the provided value always
        // passes the same check.
        return provideExpiringInterestAPI(module, expiringInterestAPIProvider.get());
    }
}

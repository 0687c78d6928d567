/*
 * Fills the paymentsFlowLauncher field of a FirstAcceptPremiumPitchForStack with the value from
 * the held Experiment. Because injectMembers writes the field directly, it must run before that
 * instance reads paymentsFlowLauncher. Running it again replaces the field with whatever the
 * Experiment returns then.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch;

import payments.PaymentsFlowLauncher;

import dagger.MembersInjector;

import provider.Experiment;

public final class FirstAcceptPremiumPitchForStack_MembersInjector implements MembersInjector<FirstAcceptPremiumPitchForStack> {
    private final Experiment<PaymentsFlowLauncher> paymentsFlowLauncherProvider;

    public FirstAcceptPremiumPitchForStack_MembersInjector(Experiment<PaymentsFlowLauncher> paymentsFlowLauncherProvider) {
        this.paymentsFlowLauncherProvider = paymentsFlowLauncherProvider;
    }

    public static MembersInjector<FirstAcceptPremiumPitchForStack> create(Experiment<PaymentsFlowLauncher> paymentsFlowLauncherProvider) {
        return new FirstAcceptPremiumPitchForStack_MembersInjector(paymentsFlowLauncherProvider);
    }

    /**
     * Static form usable without an injector. It assigns the given launcher as is, replacing any
     * earlier value.
     */
    public static void injectPaymentsFlowLauncher(FirstAcceptPremiumPitchForStack instance, PaymentsFlowLauncher paymentsFlowLauncher) {
        instance.paymentsFlowLauncher = paymentsFlowLauncher;
    }

    @Override
    public void injectMembers(FirstAcceptPremiumPitchForStack instance) {
        // Asks the Experiment once per call, so each injected instance gets whatever value the
        // Experiment returns for that call.
        injectPaymentsFlowLauncher(instance, paymentsFlowLauncherProvider.get());
    }
}

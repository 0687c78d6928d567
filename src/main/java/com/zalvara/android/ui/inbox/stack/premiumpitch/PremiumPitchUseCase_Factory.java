/*
 * Builds PremiumPitchUseCase objects from three Experiment sources: the profile detail repo, the
 * preference helper and the coroutine dispatcher. Each get() asks all three for their values and
 * passes them to newInstance, which calls the constructor. No result is kept, so every get()
 * creates a new use case.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch;

import com.zalvara.android.data.preference.IPreferenceHelper;

import kotlinx.coroutines.CoroutineDispatcher;

import provider.Experiment;

import repo.profile.ProfileDetailRepo;

import injection.Factory;

public final class PremiumPitchUseCase_Factory implements Factory<PremiumPitchUseCase> {
    private final Experiment<ProfileDetailRepo> profileDetailRepoProvider;

    /**
     * Source of the IPreferenceHelper that becomes the use case's prefs argument.
     */
    private final Experiment<IPreferenceHelper> prefsProvider;

    /**
     * Source of the dispatcher passed as the constructor's third argument.
     */
    private final Experiment<CoroutineDispatcher> coroutineDispatcherProvider;

    public PremiumPitchUseCase_Factory(Experiment<ProfileDetailRepo> profileDetailRepoProvider,
            Experiment<IPreferenceHelper> prefsProvider,
            Experiment<CoroutineDispatcher> coroutineDispatcherProvider) {
        this.profileDetailRepoProvider = profileDetailRepoProvider;
        this.prefsProvider = prefsProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }

    /**
     * Wraps the three Experiments in a new factory. None of them is asked for a value here.
     */
    public static PremiumPitchUseCase_Factory create(Experiment<ProfileDetailRepo> profileDetailRepoProvider,
            Experiment<IPreferenceHelper> prefsProvider, Experiment<CoroutineDispatcher> coroutineDispatcherProvider) {
        return new PremiumPitchUseCase_Factory(profileDetailRepoProvider, prefsProvider, coroutineDispatcherProvider);
    }

    /**
     * Lets callers build the use case from values they already have, without a factory. The
     * argument order must follow the constructor: repo, then prefs, then dispatcher.
     */
    public static PremiumPitchUseCase newInstance(ProfileDetailRepo profileDetailRepo, IPreferenceHelper prefs,
            CoroutineDispatcher coroutineDispatcher) {
        return new PremiumPitchUseCase(profileDetailRepo, prefs, coroutineDispatcher);
    }

    @Override
    public PremiumPitchUseCase get() {
        // The three values are fetched from left to right and passed in constructor order, so
        // swapping providers of the same type here would quietly mix up the arguments.
        return newInstance(profileDetailRepoProvider.get(), prefsProvider.get(), coroutineDispatcherProvider.get());
    }
}

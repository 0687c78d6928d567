/*
 * Builds ProfilePresenterImpl objects as a Dagger Factory. The constructor, or create, stores
 * thirteen Experiment holders. Every get() call reads each holder once and passes the values to
 * newPresenter, which hands them to the ProfilePresenterImpl constructor in the same positional
 * order. Each get() therefore builds a new presenter.
 */
package app.profile.injection;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.model.profile.menu.IProfileOption;
import com.zalvara.android.model.relationship.MembershipTagEnum;
import com.zalvara.android.utils.AppCoroutineDispatchers;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

import presentation.ProfileDetailView;

import provider.Experiment;

import profile.detail.ProfileDetailRouter;
import profile.detail.ProfileDetailUseCase;

import dagger.internal.Factory;

import repo.profile.PageRepository;

import tracking.ExperimentTracker;

import core.FeatureFlags;

import t70.EventTracker;

public final class ProfilePresenterFactory implements Factory<ProfilePresenterImpl> {
    /**
     * Field names do not follow their types: schedulersProvider yields the ProfileDetailView,
     * repositoryProvider the ProfileDetailRouter, providerProvider the PageRepository and
     * viewProvider the AppCoroutineDispatchers. Match by type when editing.
     */
    private final Experiment<ProfileDataSource> dataSourceProvider;
    private final Experiment<ExperimentBucket> experimentBucketProvider;
    private final Experiment<FeatureFlags> featureFlagProvider;
    private final Experiment<IProfileOption.UseCase> optionUseCaseProvider;
    private final Experiment<IPreferenceHelper> preferenceHelperProvider;
    private final Experiment<PageRepository> providerProvider;
    private final Experiment<ProfileDetailRouter> repositoryProvider;
    private final Experiment<ProfileDetailView> schedulersProvider;
    private final Experiment<EventTracker> trackerProvider;
    private final Experiment<ProfileDetailUseCase> useCaseProvider;
    private final Experiment<AppCoroutineDispatchers> viewProvider;
    private final Experiment<ExperimentTracker> experimentTrackerProvider;
    private final Experiment<MembershipTagEnum> membershipTagProvider;

    /**
     * Parameters come in presenter argument order, not field declaration order, and each is stored
     * without a null check. membershipTagProvider is the fourth parameter but is assigned last,
     * which has no effect since the assignments are independent.
     */
    public ProfilePresenterFactory(Experiment<ProfileDataSource> dataSourceProvider, Experiment<ProfileDetailUseCase> useCaseProvider, Experiment<IProfileOption.UseCase> optionUseCaseProvider, Experiment<MembershipTagEnum> membershipTagProvider, Experiment<ProfileDetailView> schedulersProvider, Experiment<ProfileDetailRouter> repositoryProvider, Experiment<PageRepository> providerProvider, Experiment<ExperimentTracker> experimentTrackerProvider, Experiment<ExperimentBucket> experimentBucketProvider, Experiment<FeatureFlags> featureFlagProvider, Experiment<AppCoroutineDispatchers> viewProvider, Experiment<EventTracker> trackerProvider, Experiment<IPreferenceHelper> preferenceHelperProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.useCaseProvider = useCaseProvider;
        this.optionUseCaseProvider = optionUseCaseProvider;
        this.schedulersProvider = schedulersProvider;
        this.repositoryProvider = repositoryProvider;
        this.providerProvider = providerProvider;
        this.experimentTrackerProvider = experimentTrackerProvider;
        this.experimentBucketProvider = experimentBucketProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.viewProvider = viewProvider;
        this.trackerProvider = trackerProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.membershipTagProvider = membershipTagProvider;
    }

    /**
     * Does the same as calling the constructor with the same arguments in the same order.
     */
    public static ProfilePresenterFactory create(Experiment<ProfileDataSource> dataSourceProvider, Experiment<ProfileDetailUseCase> useCaseProvider, Experiment<IProfileOption.UseCase> optionUseCaseProvider, Experiment<MembershipTagEnum> membershipTagProvider, Experiment<ProfileDetailView> schedulersProvider, Experiment<ProfileDetailRouter> repositoryProvider, Experiment<PageRepository> providerProvider, Experiment<ExperimentTracker> experimentTrackerProvider, Experiment<ExperimentBucket> experimentBucketProvider, Experiment<FeatureFlags> featureFlagProvider, Experiment<AppCoroutineDispatchers> viewProvider, Experiment<EventTracker> trackerProvider, Experiment<IPreferenceHelper> preferenceHelperProvider) {
        return new ProfilePresenterFactory(dataSourceProvider, useCaseProvider, optionUseCaseProvider, membershipTagProvider, schedulersProvider, repositoryProvider, providerProvider, experimentTrackerProvider, experimentBucketProvider, featureFlagProvider, viewProvider, trackerProvider, preferenceHelperProvider);
    }

    /**
     * Builds a presenter from ready values without any holders. All thirteen values are passed
     * positionally, so this parameter list must stay in step with the ProfilePresenterImpl
     * constructor whenever either one changes.
     */
    public static ProfilePresenterImpl newPresenter(ProfileDataSource dataSource, ProfileDetailUseCase profileDetailUseCase, IProfileOption.UseCase useCase, MembershipTagEnum membershipTagEnum, ProfileDetailView profileDetailView, ProfileDetailRouter profileDetailRouter, PageRepository pageRepository, ExperimentTracker experimentTracker, ExperimentBucket experimentBucket, FeatureFlags featureFlags, AppCoroutineDispatchers appCoroutineDispatchers, EventTracker eventTracker, IPreferenceHelper iPreferenceHelper) {
        return new ProfilePresenterImpl(dataSource, profileDetailUseCase, useCase, membershipTagEnum, profileDetailView, profileDetailRouter, pageRepository, experimentTracker, experimentBucket, featureFlags, appCoroutineDispatchers, eventTracker, iPreferenceHelper);
    }

    @Override
    public ProfilePresenterImpl get() {
        // Java evaluates arguments left to right, so the holders are read in newPresenter order
        // rather than field order. If any holder's get() throws, no presenter is built.
        return newPresenter(this.dataSourceProvider.get(), this.useCaseProvider.get(), this.optionUseCaseProvider.get(), this.membershipTagProvider.get(), this.schedulersProvider.get(), this.repositoryProvider.get(), this.providerProvider.get(), this.experimentTrackerProvider.get(), this.experimentBucketProvider.get(), this.featureFlagProvider.get(), this.viewProvider.get(), this.trackerProvider.get(), this.preferenceHelperProvider.get());
    }
}

package app.di

import executors.AppExecutors
import javax.inject.Named
import livedata.StateLiveData
import itsamatch.ItsAMatchUseCase
import app.profilecard.ResourceProfileStringConstants
import app.matches.onboarding.StoredValuePropPreferences
import app.matches.onboarding.ValuePropPreferences
import app.matches.swipe.CoroutineFactory
import app.profilecard.StringConstants
import com.zalvara.android.data.preference.PreferenceUtil
import retrofit2.Retrofit
import javax.inject.Provider
import beltevan.RelationshipViewModelProvider
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import numberverification.NumberVerificationLogicImpl
import numberverification.NumberVerificationViewModel
import predictor.SwipePredictor
import com.zalvara.android.ui.matches.revamp.nearme.CombinedPrimingArgs_Factory
import com.zalvara.android.ui.matches.revamp.nearme.ExperimentBucketHolder_Factory
import com.zalvara.android.ui.matches.revamp.nearme.NearMeCoachMarkCoordinator
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerAPI
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerAPI_Factory
import com.zalvara.android.ui.matches.revamp.nearme.PreferenceHelperHolder_Factory
import profiledetail.ProfileDetailRepository
import profiledetail.SwipeProfileDetailRepository
import recent.RecentProfileRepository
import recent.RecentProfileStore
import swipeapi.SwipeApi
import switcher.SwipeStackManager
import switcher.SwipeStackPolicy
import undo.PendingActionUseCase
import viewtracking.PipelineViewTrackingEngine
import viewtracking.ViewTrackingEngine
import javax.inject.Singleton

/** Builds what the profile, album and swipe screens inject and no @Inject constructor can give. */
class ScreenGapsModule {

    companion object {
        const val SWITCHER_STATE = "switcher_state"
        const val NUDGE_STATE = "nudge_state"
        const val SWIPE_PROFILES = "swipe_profiles"
    }

    /** The profile card's, profile page's and settings' string ids. */
    fun provideStringConstants(): StringConstants = ResourceProfileStringConstants()

    /** The match check after an accept runs its lookups on the network threads. */
    fun provideItsAMatchUseCase(profiles: ProfileDetailRepository, executors: AppExecutors): ItsAMatchUseCase =
        ItsAMatchUseCase(profiles, executors.networkIO())

    /** Whether the matches list is on (the switcher's state), shared by the My Matches tab and its listing. */
    @Singleton
    @Named(SWITCHER_STATE)
    fun provideSwitcherState(): StateLiveData<Boolean> = StateLiveData()

    /** The matches nudge: whether it shows, and the count of matches it names. */
    @Singleton
    @Named(NUDGE_STATE)
    fun provideNudgeState(): StateLiveData<Pair<Boolean, Int>> = StateLiveData()

    /** The value-prop layers' shown state, one store for every tab. */
    fun provideValuePropPreferences(store: StoredValuePropPreferences): ValuePropPreferences = store

    /** The DR swipe stack's profiles: those that the swipe endpoints list come from them. */
    @Singleton
    @Named(SWIPE_PROFILES)
    fun provideSwipeProfiles(api: SwipeApi, profiles: ProfileDetailRepository): ProfileDetailRepository =
        SwipeProfileDetailRepository(api, profiles)

    /** Fresh headless relationship view models for the DR swipe stack's swipes. */
    fun provideCoroutineFactory(
        api: SwipeApi,
        @Named(SWIPE_PROFILES) profiles: ProfileDetailRepository,
        predictor: SwipePredictor,
        undo: PendingActionUseCase,
    ): CoroutineFactory = RelationshipViewModelProvider(api, profiles, predictor, undo)

    /** The card view models record connects in the same recent-profiles store as the rest of the app. */
    fun provideRecentProfileRepository(store: RecentProfileStore): RecentProfileRepository = store as RecentProfileRepository

    /**
     * When the DR list shows its swipe stack. The swipe-in-DR bucket is the one the home screen
     * injects, the graph's unnamed bucket. One for the app: the matches stack and the DR stack each
     * write the whole stack config from it, so separate copies would undo each other's counts.
     */
    @Singleton
    fun provideSwipeStackPolicy(prefs: IPreferenceHelper, swipeInDrExperiment: ExperimentBucket): SwipeStackPolicy =
        SwipeStackManager(prefs, swipeInDrExperiment)

    /** The mobile number's verification on the backend, its requests on the network threads. */
    fun provideNumberVerificationViewModel(retrofit: Retrofit, prefs: IPreferenceHelper, prefUtil: PreferenceUtil, executors: AppExecutors) =
        NumberVerificationViewModel(NumberVerificationLogicImpl(retrofit, prefs, prefUtil, executors.networkIO()))

    /** The near-me priming layer's coach-mark state and experiment (the graph's unnamed bucket). */
    fun provideNearMeCoachMarkCoordinator(prefs: IPreferenceHelper, bucket: ExperimentBucket): NearMeCoachMarkCoordinator =
        CombinedPrimingArgs_Factory.newInstance(PreferenceHelperHolder_Factory.newInstance(prefs), ExperimentBucketHolder_Factory.newInstance(bucket))

    /** The near-me priming layer's endpoint, with the session's "abc" token read anew for each call. */
    fun provideNearMePrimingLayerAPI(retrofit: Retrofit, prefUtil: PreferenceUtil): NearMePrimingLayerAPI =
        NearMePrimingLayerAPI_Factory.newInstance(retrofit, Provider { prefUtil.getPreference("abc")?.let { mapOf("abc" to it) } ?: emptyMap() })

    /** The DR stack's view tracking, through the tracking pipeline. */
    fun provideViewTrackingEngine(engine: PipelineViewTrackingEngine): ViewTrackingEngine = engine
}

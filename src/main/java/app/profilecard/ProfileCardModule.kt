package app.profilecard

import android.content.Context
import app.experiments.ExperimentKey
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import foc.FocUseCase
import nudge.NudgeOnBoardingLauncher
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import relationship.RelationshipViewModel
import swipeapi.SwipeApi

/** Builds what the profile-page cards inject and cannot be built from an @Inject constructor. */
class ProfileCardModule {

    /**
     * A fresh relationship view model for each card. A card's model is never headless, so it never
     * asks how the profile was swiped.
     */
    fun provideRelationshipViewModel(api: SwipeApi, profiles: ProfileDetailRepository, predictor: SwipePredictor): RelationshipViewModel =
        RelationshipViewModel(api, profiles, predictor) { null }

    fun provideFocUseCase(experiments: ExperimentKey, tracker: SnowPlowKafkaTracker, profiles: ProfileDetailRepository): FocUseCase =
        FocUseCase(experiments, tracker, profiles)

    fun provideExpiringInterestCase(experiments: ExperimentKey): ExpiringInterestCase = ExpiringInterestCase(experiments)

    fun provideNudgeOnBoardingLauncher(prefUtil: PreferenceUtil): NudgeOnBoardingLauncher = NudgeOnBoardingLauncher(prefUtil)

    /** The cards read the member's stored gender through the concrete helper. */
    fun provideAppPreferenceHelper(context: Context): AppPreferenceHelper = AppPreferenceHelper.getInstance(context)
}

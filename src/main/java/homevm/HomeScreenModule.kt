package homevm

import app.experiments.ExperimentKey
import app.matches2.MatchesTabFactory
import app.verification.layer.VerificationLayerLauncher
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.counts.CountRepository
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import mapper.TitleMapper
import redirection.NewInvitationNotificationRedirectionCase
import com.zalvara.android.ui.chat.meet.ZalvaraMeetManager
import com.zalvara.android.ui.on_boarding.BulkInterestOnboardingRepo
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker

/** The home screen's services in the app graph that no @Inject constructor binds to their type. */
class HomeScreenModule {
    /** The matches and requests tabs' lists, as the home screen's list panels build them. */
    fun provideMatchesTabFactory(
        titleMapper: TitleMapper,
        prefs: AppPreferenceHelper,
        preferenceUtil: PreferenceUtil,
        experiments: ExperimentKey,
        redirection: NewInvitationNotificationRedirectionCase,
        swipeInDrExperiment: ExperimentBucket,
    ): MatchesTabFactory =
        MatchesTabFactory(titleMapper, prefs, preferenceUtil, ExpiringInterestCase(experiments), redirection, swipeInDrExperiment)

    /** The list sizes that the list panels' tab titles show, one store for the app. */
    fun provideCountRepository(): CountRepository = CountRepository()

    fun provideVerificationLayerLauncher(): VerificationLayerLauncher = VerificationLayerLauncher()

    fun provideMeetManager(manager: ZalvaraMeetManager): IZalvaraMeetManager = manager

    fun provideOnboardingRepo(repo: BulkInterestOnboardingRepo): OnboardingRepo = repo

    fun providePowerOptimisationTracking(tracker: SnowPlowBatchTracker): PowerOptimisationTrackingSnowplow =
        object : PowerOptimisationTrackingSnowplow {
            override fun invoke(payload: Map<String, Any?>) {
                @Suppress("UNCHECKED_CAST")
                tracker.track(Schema.generic_project_tracking_schema, payload.filterValues { it != null } as Map<String, Any>)
            }
        }
}

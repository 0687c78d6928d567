package app.home.di

import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.ZalvaraMeetManager
import com.zalvara.android.ui.on_boarding.BulkInterestOnboardingRepo
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker

/** Binds the home screen's services that it injects under an interface. */
class HomeServicesModule {
    fun provideMeetManager(manager: ZalvaraMeetManager): IZalvaraMeetManager = manager

    fun provideOnboardingRepo(repo: BulkInterestOnboardingRepo): OnboardingRepo = repo

    /** The battery-optimisation stoppage's events go to the pipeline's generic table; empty values are left out. */
    fun providePowerOptimisationTracking(tracker: SnowPlowBatchTracker): PowerOptimisationTrackingSnowplow =
        object : PowerOptimisationTrackingSnowplow {
            override fun invoke(payload: Map<String, Any?>) {
                tracker.track(Schema.generic_project_tracking_schema, payload.filterValues { it != null }.mapValues { it.value!! })
            }
        }
}

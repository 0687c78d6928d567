package hc0

import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.constants.AppConstants

/** The home screen as landings see it: it selects a sub-tab and lends its tracker. */
interface MainTabNavigator {
    fun selectSubTab(subTab: AppConstants.SUBTAB)

    fun getPowerOptimisationTracking(): PowerOptimisationTrackingSnowplow

    /** A profile-list container changed tab; true when the daily-recommendations tab is showing. */
    fun onTabChanged(isDailyRecommendations: Boolean) {}
}

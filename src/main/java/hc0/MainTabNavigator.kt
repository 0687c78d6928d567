package hc0

import android.content.Context
import android.os.Bundle
import navigation.MyShaadiNavigator
import payments.PaymentsFlowLauncher
import payments.PlansPaymentsFlowLauncher
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.constants.AppConstants

/** The home screen as landings see it: it selects a sub-tab and lends its tracker. */
interface MainTabNavigator {
    fun selectSubTab(subTab: AppConstants.SUBTAB)

    fun getPowerOptimisationTracking(): PowerOptimisationTrackingSnowplow

    /** Deep links open a sub-tab as a selection does. */
    fun openSubTab(subTab: AppConstants.SUBTAB) = selectSubTab(subTab)

    /** Shows the bottom-nav panel at [position]. */
    fun selectPanel(position: Int)

    /** Lands on the panel that [bundle]'s "landing_panel" names, with the given extras. */
    fun openLandingPanel(bundle: Bundle, extras: Bundle?)

    fun openFenteRioSection()

    fun openMessages(fromPush: Boolean)

    /** A profile-list container changed tab; true when the daily-recommendations tab is showing. */
    fun onTabChanged(isDailyRecommendations: Boolean) {}

    /** The navigator to the member's own screens and the home's tabs. */
    fun myZalvaraNavigator(): MyZalvaraNavigator = MyShaadiNavigator(this as Context)

    /** Launches the payment plans for a deep link. */
    fun paymentsFlowLauncher(): PaymentsFlowLauncher = PlansPaymentsFlowLauncher()

    fun openNotifications() = myZalvaraNavigator().openNotifications()

    fun openShortlist(fromDeepLink: Boolean) = openSubTab(AppConstants.SUBTAB.SHORTLIST)
}

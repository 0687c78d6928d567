package panel

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalvara.android.ui.chat.meet.ui.ZalvaraMeetRibbonView
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.constants.AppConstants
import payments.PaymentsFlowLauncher

/**
 * The home screen as its host activity and its panels see it: the activity hands it its
 * lifecycle and callbacks, the bottom bar its clicks, and the panels ask it for tabs.
 */
interface HomeNavigator : View.OnClickListener, ZalvaraMeetRibbonView.VisibilityChangeListener {
    fun onCreate(bundle: Bundle?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onNewIntent(intent: Intent?)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onActivityReenter(resultCode: Int, data: Intent)
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    fun onBackPressed()
    fun onWindowFocusChanged(hasFocus: Boolean)
    fun onRetryClick(view: View)
    fun setUp()
    fun setSubTab(subTab: AppConstants.SUBTAB)
    fun selectBottomTab(position: Int)

    /** Opens the panel that [bundle]'s "landing_panel" names; true when a route was taken at once. */
    fun handleLandingPanel(bundle: Bundle?, pushAction: String?): Boolean
    fun getPanelController(): PanelController
    fun setAcceptedTabPending(pending: Boolean)
    fun providePaymentsFlowLauncher(): PaymentsFlowLauncher
    fun finish()
    fun openAppSettings()
    fun onRibbonVisibilityChanged(isVisible: Boolean)
    fun onFenteRioWidgetRequested()
    fun getPowerOptimisationTracking(): PowerOptimisationTrackingSnowplow
}

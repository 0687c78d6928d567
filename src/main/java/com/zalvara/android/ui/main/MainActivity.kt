package com.zalvara.android.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.startup.factories.HomeViewModel
import com.zalvara.android.feature.home_screen.presentation.home.activity.HomeActivityDelegate
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimisationTrackingSnowplow
import com.zalvara.android.utils.constants.AppConstants
import hc0.MainTabNavigator
import hc0.MyZalvaraNavigator

/**
 * The launcher activity: the home screen's host. HomeActivityDelegate is the home screen; this
 * activity hands it its lifecycle and callbacks, and lends it to the landings that select tabs.
 * Results of the screens that the delegate launches through its launcher come back as request 0.
 */
class MainActivity : AppCompatActivity(), MainTabNavigator {

    lateinit var delegate: HomeActivityDelegate
        private set

    /** The start's view model behind the home screen. */
    val homeViewModel: HomeViewModel
        get() = delegate.homeViewModel.home

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        delegate.onActivityResult(0, it.resultCode, it.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate = HomeActivityDelegate(this, launcher)
        delegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        delegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        delegate.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        delegate.onDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        delegate.onNewIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent) {
        super.onActivityReenter(resultCode, data)
        delegate.onActivityReenter(resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = delegate.onBackPressed()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        delegate.onWindowFocusChanged(hasFocus)
    }

    /** A push opened the screen: its ENTRY_SOURCE extra is 0. */
    fun isEntrySourceNotification(intent: Intent?): Boolean = intent?.extras?.get("ENTRY_SOURCE") == 0

    override fun selectSubTab(subTab: AppConstants.SUBTAB) = delegate.setSubTab(subTab)

    override fun getPowerOptimisationTracking(): PowerOptimisationTrackingSnowplow = delegate.getPowerOptimisationTracking()

    override fun selectPanel(position: Int) = delegate.selectBottomTab(position)

    override fun openLandingPanel(bundle: Bundle, extras: Bundle?) {
        extras?.let { bundle.putAll(it) }
        delegate.handleLandingPanel(bundle, null)
    }

    override fun openFenteRioSection() = delegate.setSubTab(AppConstants.SUBTAB.MYSHAADI)

    override fun openMessages(fromPush: Boolean) = delegate.setSubTab(AppConstants.SUBTAB.RECENT)

    /** The home's panel controller, which switches the home's tabs and opens the member's own screens. */
    override fun myZalvaraNavigator(): MyZalvaraNavigator = delegate.getPanelController()
}

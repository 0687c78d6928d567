package com.zalvara.android.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.InjectorHolder
import app.startup.factories.HomeEffect
import app.startup.factories.HomeEvent
import app.startup.factories.HomeViewModel
import app.startup.factories.StartupFactory
import com.assameseshaadi.android.R
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import kotlinx.coroutines.launch
import notifications.AppNotificationManager
import javax.inject.Inject

/**
 * The launcher activity: the home screen's host. It starts the home screen's work through
 * HomeViewModel (the launch extras, the session check, the login update and the background sync)
 * and follows what it asks: the tab to show, logging in again, restarting the app.
 */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var startupFactory: StartupFactory

    @Inject
    lateinit var notificationManager: AppNotificationManager

    lateinit var homeViewModel: HomeViewModel
        private set

    private var lastBackPressAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        InjectorHolder.injector.injectMainActivity(this)
        homeViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = startupFactory.get() as T
        })[HomeViewModel::class.java]
        // Collects from here on; the effects of the events below arrive on the main thread.
        lifecycleScope.launch { homeViewModel.eventFlow().collect { onEffect(it) } }
        if (savedInstanceState == null) {
            val extras = intent.extras?.let { b -> b.keySet().associateWith { @Suppress("DEPRECATION") b.get(it) } }.orEmpty()
            homeViewModel.handleAction(HomeEvent.SetData(extras, intent.action))
            homeViewModel.handleAction(HomeEvent.Init)
            homeViewModel.handleAction(HomeEvent.ClearFilteredProfiles)
            homeViewModel.handleAction(HomeEvent.TrackAppAttributes(notificationManager.areNotificationsEnabled()))
            homeViewModel.handleAction(HomeEvent.SplashDownload(extras))
            homeViewModel.handleAction(HomeEvent.CheckUpdateAvailable)
            homeViewModel.handleAction(HomeEvent.CheckOnboarding)
            val link = intent.data
            if (homeViewModel.isViewAction(intent.action) && link != null) {
                homeViewModel.handleAction(HomeEvent.DeepLink(link.lastPathSegment, link.getQueryParameter("sort_type")))
            }
        }
    }

    private fun onEffect(effect: HomeEffect) {
        when (effect) {
            is HomeEffect.SwitchTab -> findViewById<TextView>(R.id.home_tab)?.text = effect.tab.name
            HomeEffect.SessionMissing -> {
                startActivity(Intent(this, AchievementSplashActivity::class.java))
                finish()
            }
            HomeEffect.RestartApp -> if (!isFinishing) {
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                finish()
            }
            else -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        homeViewModel.handleAction(HomeEvent.ActivityResult(requestCode, resultCode))
    }

    /** The first back press asks for a second one within two seconds, which leaves the app. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        val isSingle = now - lastBackPressAt > BACK_AGAIN_MS
        homeViewModel.handleAction(HomeEvent.BackPressed(isSingle))
        if (isSingle) {
            lastBackPressAt = now
            Toast.makeText(this, R.string.home_press_back_again, Toast.LENGTH_SHORT).show()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (isFinishing && !isChangingConfigurations) homeViewModel.handleAction(HomeEvent.EndSession)
        super.onDestroy()
    }

    private companion object {
        const val BACK_AGAIN_MS = 2000L
    }
}

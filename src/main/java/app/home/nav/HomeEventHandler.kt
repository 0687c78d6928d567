/*
 * Turns each HomeUiEvent into work on the HomeActivityDelegate receiver: bottom-nav changes, panel
 * and promo controller calls, activity launches, a dialog and a coach mark. handleUiEvent is a
 * when over the event type, so each event runs exactly one branch, and events that carry data pass
 * their fields as arguments. The promo page controller is state shared between branches.
 * LoadOnboardingProfiles creates it on demand, while NavigateToLanding and CheckPromo dereference
 * it with !!, so they depend on it already being set.
 */
@file:JvmName("HomeEventHandler")

package app.home.nav

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.startup.factories.HomeUiEvent
import app.startup.factories.HomeUiState
import com.assameseshaadi.android.R
import com.zalvara.android.feature.home_screen.presentation.home.activity.HomeActivityDelegate
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.bulk_interest.BulkInterestActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.toBundle
import navigation.NavigationEvent
import coachmark.CoachMarkHelper
import coachmark.CoachMarkListener

fun HomeActivityDelegate.handleUiEvent(uiEvent: HomeUiEvent) {
    when (uiEvent) {

        is HomeUiEvent.ResetBottomNav -> {
            homeBottomNavController.hideCountBubble()
        }

        is HomeUiEvent.InitInAppUpdate -> {
            appUpdateHelper.initInAppUpdate()
        }

        is HomeUiEvent.HandleLanding -> {
            handleLandingIntent(savedInstanceState)
        }

        is HomeUiEvent.OpenMainActivity -> {
            // Reports the MainActivity screen to onDeckUseCase before initMeetAndPrefsDelegate and
            // initFenteRioExperiment run.
            onDeckUseCase
                .onEvent(
                    NavigationEvent.Screen(
                        "MainActivity"
                    )
                )
            initMeetAndPrefsDelegate()
            initFenteRioExperiment()
        }

        is HomeUiEvent.SetPremiumText -> {
            val tv = findView<TextView>(R.id.tvPremium)
            tv.setText(getString(uiEvent.stringRes))
            homeBottomNavController.showOneTouchPremiumTab()
        }

        is HomeUiEvent.OpenWithIntent -> {
            // The second argument is always null, and the activity's current intent is forwarded
            // only when useIntent is true; otherwise null is passed.
            getPanelController().handleRequest(
                uiEvent.requestCode,
                null,
                if (uiEvent.useIntent) activity.getIntent() else null
            )
        }

        is HomeUiEvent.OpenBulkInterest -> {
            launchActivity(
                Intent(activity, BulkInterestActivity::class.java)
            )
        }

        is HomeUiEvent.LoadOnboardingProfiles -> {
            // Creates the promo page controller on first use and reuses it afterwards, so repeated
            // events load profiles through one instance.
            if (promoPageController == null) {
                promoPageController = (
                    createPromoPageController(null)
                )
            }
            promoPageController!!
                .loadOnboardingProfiles(
                    uiEvent.flag,
                    uiEvent.trigger
                )
        }

        is HomeUiEvent.ShowHome -> {
            setUpLandingPromo()
            ZalvaraUtils.gaTracker(activity, "Main Activity Page")
        }

        is HomeUiEvent.ShowUpdateDialog -> {
            // The dialog is non-cancelable, so a back press or outside touch cannot dismiss it and
            // the user must choose. YES opens the store listing through an ACTION_VIEW intent,
            // while NO has a null listener and only closes the dialog.
            AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("Update Available")
                .setMessage("We’ve launched a new version of our app with exciting new features. Check it out now?")
                .setPositiveButton("YES") { _, _ ->
                    launchActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.assameseshaadi.android")
                        )
                    )
                }
                .setNegativeButton("NO", null)
                .show()
        }

        is HomeUiEvent.TrackExperiment -> {
            currentPanelController()
                .trackExperiment(uiEvent.bucket)
        }

        is HomeUiEvent.ShowSubTab -> {
            // ShowSubTab and SelectSubTab both go straight to setSubTab with the event's tab.
            setSubTab(uiEvent.tab)
        }

        is HomeUiEvent.NavigateToLanding -> {
            // Throws NullPointerException if no promo page controller has been created yet, for
            // example by an earlier LoadOnboardingProfiles event.
            promoPageController!!
                .navigateToLanding(
                    uiEvent.destination,
                    null,
                    null
                )
        }

        is HomeUiEvent.TrackMinBannerShown -> {
            currentPanelController()
                .trackMinBannerShown(uiEvent.value)
        }

        is HomeUiEvent.SelectSubTab -> {
            setSubTab(uiEvent.tab)
        }

        is HomeUiEvent.NavigateWithParams -> {
            // The event's params are converted with toBundle() before being handed to the panel
            // controller.
            getPanelController()
                .navigateWithParams(
                    uiEvent.route,
                    uiEvent.option,
                    uiEvent.params.toBundle()
                )
        }

        HomeUiEvent.CheckPromo -> {
            // Stores whether the existing promo controller has a promo to show; like
            // NavigateToLanding, this needs the controller already set.
            setPromoPageFlag(
                promoPageController!!
                    .hasPromoToShow()
            )
        }

        is HomeUiEvent.ShowBadge -> {
            getPanelController()
                .showBadge(uiEvent.value)
        }

        HomeUiEvent.LoadPromo -> {
            loadPromoResponse()
        }

        is HomeUiEvent.SetLandingSource -> {
            setLandingSource(uiEvent.source)
        }

        HomeUiEvent.ShowMyZalvaraTooltip -> {
            // The coach mark is shown only when tab 0 is not selected. Clicking its target clicks
            // myZalvaraTab. On dismiss the selected tab is checked again, because the user may
            // have moved to tab 0 in the meantime, and the dot is shown only if they have not.
            if (homeBottomNavController.selectedTab != 0) {
                CoachMarkHelper.show(
                    activity,
                    homeBottomNavController.myZalvaraIcon,
                    binding.mainContent,
                    object : CoachMarkListener {
                        override fun onTargetClicked() {
                            homeBottomNavController.myZalvaraTab
                                .performClick()
                        }

                        override fun onDismiss() {
                            if (homeBottomNavController.selectedTab != 0) {
                                homeBottomNavController
                                    .showMyZalvaraDot()
                            }
                        }
                    }
                )
            }
        }

        is HomeUiEvent.SetDeepLinkHandled -> {
            setDeepLinkHandled(uiEvent.handled)
        }

        is HomeUiEvent.SetSkipPromo -> {
            isPromoVisible = uiEvent.skip
        }

        HomeUiEvent.Finish -> {
            finish()
        }

        HomeUiEvent.OpenAchievementSplash -> {
            val intent = Intent(
                activity,
                AchievementSplashActivity::class.java
            )
            // getIntent() may return null, so the action, data and EVTPTVAL extra are copied
            // null-safely; with no intent, the splash starts with none of them set.
            intent.setAction(getIntent()?.action)
            if (getIntent() != null) {
                intent.putExtra(
                    AppConstants.EVTPTVAL,
                    getIntent()
                        ?.getStringExtra(AppConstants.EVTPTVAL)
                )
            }
            intent.setData(getIntent()?.data)
            launchActivity(intent)
        }
    }
}

fun HomeActivityDelegate.renderUiState(uiState: HomeUiState) {
}

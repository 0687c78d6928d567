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
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.toBundle
import navigation.NavigationEvent
import tutorial.TutorialHelper
import tutorial.TutorialListener

/**
 * Dispatches one HomeUiEvent to the matching action on the delegate.
 */
fun HomeActivityDelegate.handleUiEvent(uiEvent: HomeUiEvent) {
    when (uiEvent) {

        is HomeUiEvent.ResetBottomNav -> {
            getHomeBottomNavController().reset()
        }

        is HomeUiEvent.InitInAppUpdate -> {
            getInAppUpdateManager().initInAppUpdate()
        }

        is HomeUiEvent.HandleLanding -> {
            handleLandingIntent(getSavedInstanceState())
        }

        is HomeUiEvent.OpenMainActivity -> {
            // Reports the MainActivity screen before initialising preferences and loading
            // experiment buckets.
            getOnDeckUseCase()
                .onEvent(
                    NavigationEvent.Screen(
                        "MainActivity"
                    )
                )
            initMeetAndPrefs()
            loadExperimentBuckets()
        }

        is HomeUiEvent.SetPremiumText -> {
            val tv = findViewOf(R.id.tvPremium) as TextView
            tv.setText(getStringById(uiEvent.stringRes))
        }

        is HomeUiEvent.OpenWithIntent -> {
            // When useIntent is false, a null intent is passed, so the activity's launch intent is
            // not forwarded.
            getPanelController2().openWithIntent(
                uiEvent.requestCode,
                null,
                if (uiEvent.useIntent) getActivity().getIntent() else null
            )
        }

        is HomeUiEvent.OpenBulkInterest -> {
            launchActivity(
                Intent(getActivity(), BulkInterestActivity::class.java)
            )
        }

        is HomeUiEvent.LoadOnboardingProfiles -> {
            // The promo page controller is created on first use, so the !! below cannot be null
            // from this branch.
            if (getPromoPageController() == null) {
                setPromoPageController(
                    createPromoPageController(null)
                )
            }
            getPromoPageController()!!
                .loadOnboardingProfiles(
                    uiEvent.flag,
                    uiEvent.trigger
                )
        }

        is HomeUiEvent.ShowHome -> {
            startPromoFlow()
            trackLandingVisit()
        }

        is HomeUiEvent.ShowUpdateDialog -> {
            // Because the dialog is not cancelable, back presses and outside taps are ignored.
            // Only YES or NO closes it.
            AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle("Update Available")
                .setMessage("We’ve launched a new version of our app with exciting new features. Check it out now?”")
                .setPositiveButton("YES") { _, _ ->
                    launchActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("com.assameseshaadi.android")
                        )
                    )
                }
                .setNegativeButton("NO", null)
                .show()
        }

        is HomeUiEvent.TrackExperiment -> {
            getPanelControllerRef()
                .trackExperiment(uiEvent.bucket)
        }

        is HomeUiEvent.ShowSubTab -> {
            showSubTab(uiEvent.tab)
        }

        is HomeUiEvent.NavigateToLanding -> {
            // Requires the promo page controller to exist already. A null controller throws here
            // and in CheckPromo.
            getPromoPageController()!!
                .navigateToLanding(
                    uiEvent.destination,
                    null,
                    null
                )
        }

        is HomeUiEvent.TrackMinBannerShown -> {
            getPanelControllerRef()
                .trackMinBannerShown(uiEvent.value)
        }

        is HomeUiEvent.SelectSubTab -> {
            selectSubTab(uiEvent.tab)
        }

        is HomeUiEvent.NavigateWithParams -> {
            getPanelController2()
                .navigateWithParams(
                    uiEvent.route,
                    uiEvent.option,
                    toBundle(uiEvent.params)
                )
        }

        HomeUiEvent.CheckPromo -> {
            setPromoHandled(
                getPromoPageController()!!
                    .hasPromoToShow()
            )
        }

        is HomeUiEvent.ShowBadge -> {
            getPanelController2()
                .showBadge(uiEvent.value)
        }

        HomeUiEvent.LoadPromo -> {
            loadPromoResponse()
        }

        is HomeUiEvent.SetLandingSource -> {
            setLandingSource(uiEvent.source)
        }

        HomeUiEvent.ShowMyZalvaraTooltip -> {
            // The tooltip is shown only when a tab other than position 0 is selected.
            if (getHomeBottomNavController().getSelectedTabPosition() != 0) {
                TutorialHelper.show(
                    getActivity(),
                    getHomeBottomNavController().getImgMyZalvara(),
                    getBinding().mainContent,
                    object : TutorialListener {
                        override fun onAction() {
                            getHomeBottomNavController().getMyZalvaraTab()
                                .performClick()
                        }

                        override fun onDismiss() {
                            // This is rechecked on dismiss because the selected tab may have
                            // changed while the tooltip was open.
                            if (getHomeBottomNavController().getSelectedTabPosition() != 0) {
                                getHomeBottomNavController()
                                    .onTooltipDismissed()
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
            setSkipPromo(uiEvent.skip)
        }

        HomeUiEvent.Finish -> {
            finish()
        }

        HomeUiEvent.OpenAchievementSplash -> {
            val intent = Intent(
                getActivity(),
                AchievementSplashActivity::class.java
            )
            // The action and data are copied from the launching intent and are null if there is
            // none.
            intent.setAction(getIntent()?.action)
            // The extra is added only when a launching intent exists, though its value may still
            // be null.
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

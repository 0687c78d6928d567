package app.startup.factories

import androidx.annotation.StringRes
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/** A step that the home screen takes on its view model's word (HomeEventHandler carries it out). */
sealed class HomeUiEvent {
    object ResetBottomNav : HomeUiEvent()
    object InitInAppUpdate : HomeUiEvent()
    object HandleLanding : HomeUiEvent()

    /** The login is up to date: the screen's session work starts. */
    object OpenMainActivity : HomeUiEvent()
    data class SetPremiumText(@StringRes val stringRes: Int) : HomeUiEvent()

    /** Opens the screen or dialog of [requestCode], with the launch intent when [useIntent]. */
    data class OpenWithIntent(val requestCode: Int, val useIntent: Boolean) : HomeUiEvent()
    object OpenBulkInterest : HomeUiEvent()
    data class LoadOnboardingProfiles(val flag: Boolean, val trigger: OnboardingRepo.TriggerType) : HomeUiEvent()
    object ShowHome : HomeUiEvent()
    object ShowUpdateDialog : HomeUiEvent()
    data class TrackExperiment(val bucket: ExperimentBucket) : HomeUiEvent()
    data class ShowSubTab(val tab: AppConstants.SUBTAB) : HomeUiEvent()
    data class NavigateToLanding(val destination: String?) : HomeUiEvent()
    data class TrackMinBannerShown(val value: Boolean) : HomeUiEvent()
    data class SelectSubTab(val tab: AppConstants.SUBTAB) : HomeUiEvent()

    /** Opens the requests tab: [route] is the parent source and [option] the sub-tab, as ordinals. */
    data class NavigateWithParams(val route: Int, val option: Int, val params: Map<String, String>) : HomeUiEvent()
    object CheckPromo : HomeUiEvent()
    data class ShowBadge(val value: Int) : HomeUiEvent()
    object LoadPromo : HomeUiEvent()
    data class SetLandingSource(val source: String?) : HomeUiEvent()
    object ShowMyZalvaraTooltip : HomeUiEvent()
    data class SetDeepLinkHandled(val handled: Boolean) : HomeUiEvent()
    data class SetSkipPromo(val skip: Boolean) : HomeUiEvent()
    object Finish : HomeUiEvent()
    object OpenAchievementSplash : HomeUiEvent()
}

/** What the home screen shows, as its delegate renders it. */
typealias HomeUiState = HomeState

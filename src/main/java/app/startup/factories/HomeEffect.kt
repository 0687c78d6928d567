package app.startup.factories

import androidx.annotation.StringRes
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants

/** What HomeViewModel asks the home screen to do. */
sealed class HomeEffect {
    /** Start the app again from its launcher. */
    object RestartApp : HomeEffect()

    object SessionMissing : HomeEffect()

    data class SwitchTab(val tab: AppConstants.SUBTAB) : HomeEffect()

    /** The tab to open once the screen is back in front. */
    data class SetPendingTab(val tab: AppConstants.SUBTAB) : HomeEffect()

    data class StartForResult(val requestCode: Int) : HomeEffect()

    data class ShowDialog(val dialogId: Int, val cancelable: Boolean) : HomeEffect()

    data class SetFromNotification(val fromNotification: Boolean) : HomeEffect()

    /** Bucket B of the alert-landing experiment: where the launch came from. */
    data class AlertLanding(val fromNotification: Boolean) : HomeEffect()

    data class ShowOnboarding(val showDialog: Boolean, val triggerType: OnboardingRepo.TriggerType) : HomeEffect()

    object ShowBulkInterest : HomeEffect()

    object SkipPromotionalDialog : HomeEffect()

    object ShowUpdateAvailable : HomeEffect()

    object ShowAppUpdate : HomeEffect()

    /** The list that the daily tab should show. */
    data class SetProfileType(val profileType: ProfileTypeConstants) : HomeEffect()

    /** The requests screen: [parentSource] and [subTab] are ordinals, [data] its filter. */
    data class OpenRequests(val parentSource: Int, val subTab: Int, val data: Map<String, String>) : HomeEffect()

    data class OpenPromoPage(val key: String) : HomeEffect()

    data class OpenPartnerPreference(val fromOnboarding: Boolean) : HomeEffect()

    object ShowKycPrompt : HomeEffect()

    data class OpenLandingScreen(val screenName: String?) : HomeEffect()

    object HideSplash : HomeEffect()

    object LoginUpdated : HomeEffect()

    object LoginUpdateFailed : HomeEffect()

    object HomeCountsUpdated : HomeEffect()

    data class SetPremiumTabTitle(@StringRes val titleRes: Int) : HomeEffect()
}

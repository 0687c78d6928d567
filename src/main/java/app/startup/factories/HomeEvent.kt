package app.startup.factories

import com.zalvara.android.ui.main.EnumResurfaceOnboardingChecks
import com.zalvara.android.utils.constants.AppConstants

/** What the home screen tells HomeViewModel: its start, its results, taps and landings. */
sealed class HomeEvent {
    /** Drops the cached mini profiles of contacted or ignored members. */
    object ClearFilteredProfiles : HomeEvent()

    /** A screen started for a result has returned. */
    data class ActivityResult(val requestCode: Int, val resultCode: Int) : HomeEvent()

    /** The home screen starts: tracking, lookups, the session check. */
    object Init : HomeEvent()

    /** Asks the server whether onboarding should resurface, and decides the promo dialog. */
    object CheckOnboarding : HomeEvent()

    object CheckUpdateAvailable : HomeEvent()

    /** The launch extras about the splash (splash_download, splash_download_time, LANDING_SCREEN). */
    data class SplashDownload(val data: Map<String, Any?>) : HomeEvent()

    /** The extras the screen was started with; [source] is where they came from. */
    data class SetData(val data: Map<String, Any?>, val source: String? = null) : HomeEvent()

    /** A deep link's or mailer's key ([type]) and its sort key ([shortKey]). */
    data class DeepLink(val type: String?, val shortKey: String?) : HomeEvent()

    data class BackPressed(val isSingleBackPress: Boolean) : HomeEvent()

    /** A tap on an item of the launch panel. */
    data class LaunchPanel(
        val panelType: String?,
        val item: AppConstants.PANEL_ITEMS,
        val isSourceMatches: Boolean,
        val expKycRepeat: Boolean,
    ) : HomeEvent()

    /** A moment at which onboarding may resurface, with the promo state at that moment. */
    data class ResurfaceCheck(
        val checks: EnumResurfaceOnboardingChecks?,
        val showOndeck: Boolean,
        val isPromoRefreshDone: Boolean?,
        val promoLocalChange: Boolean,
        val isPromoOfferRedeemed: Boolean,
    ) : HomeEvent()

    object EndSession : HomeEvent()

    /** Sends the app's attributes; [enabled] is whether notifications are on. */
    data class TrackAppAttributes(val enabled: Boolean) : HomeEvent()
}

package homevm

import com.zalvara.android.ui.main.EnumResurfaceOnboardingChecks
import com.zalvara.android.utils.constants.AppConstants

/** What the home screen (HomeActivityDelegate) tells its view model. */
sealed class HomeAction {
    /** The intent that the screen was started or brought back with: its extras and action. */
    data class NewIntent(val extras: Map<String, Any?>, val action: String?) : HomeAction()

    object Created : HomeAction()

    /** The landing's startup tasks are ready; [extras] are the bundle it was started with. */
    data class LandingStarted(val extras: Map<String, Any?>) : HomeAction()

    object InitLanding : HomeAction()

    object PromoResponseLoaded : HomeAction()

    object ShowPromo : HomeAction()

    object TabChanged : HomeAction()

    data class AppUpdateAvailable(val available: Boolean) : HomeAction()

    /** The member's session goes on (true) or ends (false). */
    data class SessionStateChanged(val active: Boolean) : HomeAction()

    data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Map<String, Any?>?) : HomeAction()

    data class LaunchPanel(
        val panelType: String?,
        val item: AppConstants.PANEL_ITEMS,
        val isPromoVisible: Boolean,
        val hasPromoController: Boolean,
    ) : HomeAction()

    data class ResurfaceCheck(
        val check: EnumResurfaceOnboardingChecks,
        val profileBackFromDeepLink: Boolean,
        val promoPageFlag: Boolean?,
        val fromChatNotification: Boolean,
        val deepLinkHandled: Boolean,
    ) : HomeAction()

    /** A profile screen returned to home; [primary] names the list it came from, [sort] its sort. */
    data class ProfileBack(val primary: String?, val sort: String?) : HomeAction()
}

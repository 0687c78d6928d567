package profileoptions

import androidx.fragment.app.FragmentManager
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.profilecard.ShowReportMisuseScreen
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import javax.inject.Inject
import profilecard.ShowSimilarProfileAction

/**
 * Opens the options sheet of a profile the member came back from without acting on it: similar
 * profiles, report misuse, or "not now". The chosen option goes to [listener] as a card action;
 * "not now" runs [onSkip]. [onShown] runs once the sheet is up.
 */
class ProfileOptionsLauncher @Inject constructor() {

    fun show(
        fragmentManager: FragmentManager,
        request: ProfileOptionsRequest,
        listener: ActionListener<ParentAction>,
        onSkip: () -> Unit,
        onShown: (() -> Unit)?,
    ) {
        if (fragmentManager.isStateSaved) return
        val menus = listOf(
            ProfileMenu(ACTION_SIMILAR, "Show similar profiles"),
            ProfileMenu(ACTION_REPORT, "Report misuse"),
            ProfileMenu(ACTION_SKIP, "Not now"),
        )
        ProfileOptionBottomSheet().showMenu(menus, fragmentManager) { action ->
            when (action) {
                ACTION_SIMILAR -> listener.onActionStateReceived(ShowSimilarProfileAction(ProfileId(request.profileId)))
                ACTION_REPORT -> listener.onActionStateReceived(
                    ShowReportMisuseScreen(
                        request.profileId,
                        mapOf("source" to request.source, "screen" to request.screenType.name) +
                            request.eventJourney.trackingParams,
                    )
                )
                else -> onSkip()
            }
        }
        onShown?.invoke()
    }

    private companion object {
        const val ACTION_SIMILAR = "similar_profiles"
        const val ACTION_REPORT = "report_misuse"
        const val ACTION_SKIP = "not_now"
    }
}

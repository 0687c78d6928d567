package shaadilivestoppage

import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioNotificationSource

/**
 * The live-event stoppage's view model under the name that the home screen imports: the home
 * screen checks and shows the same stoppage that the stoppage screen runs.
 */
typealias FenteRioStoppageViewModel = stoppage.FenteRioStoppageActivityViewModel

/** What the home screen asks of the stoppage (the view model's onAction turns each into its own action). */
sealed class FenteRioStoppageAction {
    /** Load the member's live event. */
    object Init : FenteRioStoppageAction()

    /** Show the stoppage if one is due now. */
    object CheckStoppage : FenteRioStoppageAction()

    /** The live-event widget asked again: the same check. */
    object Refresh : FenteRioStoppageAction()

    /** A stoppage notification ([source]) opened the app. */
    class FromNotification(val source: FenteRioNotificationSource) : FenteRioStoppageAction()
}

/** The stoppage events that the home screen acts on; the view model's view states carry them. */
interface FenteRioStoppageEvent {
    interface ShowFyi : FenteRioStoppageEvent {
        val data: FYIStoppageData
    }

    interface ShowJoinNow : FenteRioStoppageEvent {
        val data: JoinNowStoppageData
    }

    interface ScheduleLocalNotification : FenteRioStoppageEvent

    interface ShowRibbonBadge : FenteRioStoppageEvent

    interface HideRibbonBadge : FenteRioStoppageEvent

    interface ShowMyZalvaraCoachMark : FenteRioStoppageEvent
}

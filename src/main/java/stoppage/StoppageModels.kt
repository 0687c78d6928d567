/*
 * Defines the messages that pass between a stoppage host and whatever drives it. StoppageViewState
 * lists what the host may be told: loading, idle, dismiss, no stoppage, a paywall, a coachmark,
 * the live badge's show and hide, an FYI or join-now sheet, or an action's outcome. StoppageAction
 * lists what the host may ask for. Some states also implement a FenteRioStoppageEvent subtype, so
 * one object can be passed wherever that event type is expected.
 */
package stoppage

import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioNotificationSource
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageActions
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageType
import shaadilivestoppage.FenteRioStoppageEvent

/** The stoppage host keeps no screen state of its own; it acts on StoppageViewState events. */
class StoppageModel

/**
 * The object states carry no data, so a `when` can match them by identity. The data-class states
 * compare by value, so two ShowFyi with equal data are equal.
 */
sealed class StoppageViewState {
    object Loading : StoppageViewState()
    object Idle : StoppageViewState()
    object Dismiss : StoppageViewState()
    object NoStoppage : StoppageViewState()
    object ShowPaywall : StoppageViewState()
    object ShowCoachmark : StoppageViewState(), FenteRioStoppageEvent.ShowMyZalvaraCoachMark

    /** For the home screen: schedule the live event's local reminder, and show or hide the live badge. */
    object ScheduleLocalNotification : StoppageViewState(), FenteRioStoppageEvent.ScheduleLocalNotification
    /**
     * ShowRibbonBadge and HideRibbonBadge are separate objects with no flag, so the badge's
     * visibility follows whichever of the two came last.
     */
    object ShowRibbonBadge : StoppageViewState(), FenteRioStoppageEvent.ShowRibbonBadge
    object HideRibbonBadge : StoppageViewState(), FenteRioStoppageEvent.HideRibbonBadge
    /**
     * ActionFailed does not say which action failed, while ActionSuccess carries the succeeded
     * action.
     */
    object ActionFailed : StoppageViewState()
    data class ActionSuccess(val action: FenteRioStoppageActions) : StoppageViewState()
    /**
     * `data` overrides a property that FenteRioStoppageEvent.ShowFyi declares, so this state
     * satisfies that event's contract. ShowJoinNow does the same for its event.
     */
    data class ShowFyi(override val data: FYIStoppageData) : StoppageViewState(), FenteRioStoppageEvent.ShowFyi
    data class ShowJoinNow(override val data: JoinNowStoppageData) : StoppageViewState(), FenteRioStoppageEvent.ShowJoinNow
    /**
     * The join-now flow's inputs: the event's id and URL, its onboarding data, and whether the
     * paywall should follow. It implements no stoppage event.
     */
    data class JoinNowDetails(
        val eventId: Int,
        val eventUrl: String,
        val onboardingData: FenteRioOnboardingData,
        val showPaywall: Boolean,
    ) : StoppageViewState()
}

/**
 * The requests the host can send: plain reload triggers, a notification tap with its source, a
 * join-now tap, and tracking or answering a stoppage.
 */
sealed class StoppageAction {
    object Load : StoppageAction()
    object Refresh : StoppageAction()
    object Retry : StoppageAction()
    data class NotificationClicked(val source: FenteRioNotificationSource) : StoppageAction()
    data class JoinNowClicked(val value: Boolean) : StoppageAction()
    /**
     * TrackShown takes (actions, type), but UserAction takes (type, actions). Calls that pass
     * these arguments by position must keep each class's own order.
     */
    data class TrackShown(val actions: FenteRioStoppageActions, val type: FenteRioStoppageType) : StoppageAction()
    data class UserAction(val type: FenteRioStoppageType, val actions: FenteRioStoppageActions) : StoppageAction()
}

package app.velsara.viewmodel

import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayItem
import journey.EventJourney

/** What the daily-recommendation stack container screen sends its view model. */

/** The screen's journey, set when its view is created. */
data class EventJourneyUpdate(val profileType: ProfileTypeConstants, val eventJourney: EventJourney) : MatchAction()

/** The member chose to go on with the stack from a "viewed now" scene. */
object ContinueStackAction : MatchAction()

/** The stack was reloaded from a scene. */
object StackRefreshedAction : MatchAction()

/** A profile of the bottom sheet's list was selected. */
data class ProfileClickAction(val profile: ProfileId) : MatchAction()

/** An action taken on a profile's own page came back ([displayItem] is the stack's top card then). */
data class ExternalActionPerformed(
    val actionType: ExternallyPerformedAction.ActionType,
    val profileId: ProfileId,
    val displayItem: DisplayItem?,
    val position: Int,
    val positionWithoutDB: Int
) : MatchAction()

/** The report-misuse screen returned [map] for the top card [profileId]. */
data class ProfileActionResult(
    val profileId: ProfileId,
    val map: Map<String, String>,
    val position: Int,
    val positionWithoutDB: Int
) : MatchAction()

data class ShortlistProfileAction(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

data class ProfileCtaAction(val cta: String, val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

data class ProfileSkipAction(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

data class ProfileCardAction(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

data class ProfileSeenAction(val profileId: ProfileId) : MatchAction()

data class ProfileRemoveAction(val profileId: ProfileId) : MatchAction()

data class ProfileCloseAction(val profileId: ProfileId) : MatchAction()

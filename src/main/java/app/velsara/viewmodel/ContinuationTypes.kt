package app.velsara.viewmodel

import app.undo.UndoRequest
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** An action about one card that a continuation can take the card's id from. */
interface SwipeContainerLikable

open class ProfileMatchAction(val profileId: ProfileId) : MatchAction(), SwipeContainerLikable

open class ProfileSwipeAction(open val profileId: ProfileId) : MatchAction(), SwipeContainerLikable

/** A swiped card with its two positions (with and without add-on cards). */
data class SwipeMatchAction(val profileId: ProfileId, val firstCount: Int, val secondCount: Int) : MatchAction(), SwipeContainerLikable

/** The server refused an action: the container shows [header] and [message] in its alert popup. */
fun ErrorSignal(header: String, message: String?) = ShowAlertPopupResult(header, message)

/** Stamp [overlay] on the card leaving the stack. */
data class OverlayEvent(val overlay: Overlay) : MatchResult()

/**
 * The undo instruction a refused action sends to the stack: put the card of [request] back;
 * isBatch when it goes back together with the other cards of a batch.
 */
data class BelteVanContainerViewModel(val request: UndoRequest, val isBatch: Boolean) : MatchResult()

package app.matches.swipe

import relationship.RelationshipViewModel
import kotlin.jvm.internal.Ref

/**
 * The caller owns isBlocked; passing the same Ref to several calls shares the guard.
 */
suspend fun HandleNegativeSwipeCoroutine(
    isBlocked: Ref.BooleanRef,
    relationshipViewModel: RelationshipViewModel,
    belteVanContainerViewModel: BelteVanContainerViewModel
) {
    // The shared flag makes sure this work runs only once
    if (!isBlocked.element) {
        // The flag is set before the calls and never cleared here, so later calls do nothing.
        isBlocked.element = true
        relationshipViewModel.decline()
        belteVanContainerViewModel.forwardClearUndoState()
    }
}

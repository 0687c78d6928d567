/*
 * Suspend callback on CtaViewState that acts only the first time any holder of the shared
 * BooleanRef runs it. That first call resets the relationship view model, then asks the container
 * view model to clear the undo queue and update counts for the stored profile and positions; later
 * calls do nothing.
 */
package app.velsara.viewmodel

import relationship.CtaViewState
import relationship.RelationshipViewModel
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import kotlin.jvm.internal.Ref

class NegativeSwipeContinuation(
    private val flag: Ref.BooleanRef,
    private val relationshipViewModel: RelationshipViewModel,
    private val viewModel: SwipeDRContainerViewModel,
    private val profileId: ProfileId,
    private val position: Int,
    private val positionWithoutAddOn: Int
) : suspend (CtaViewState) -> Unit {
    override suspend operator fun invoke(ctaViewState: CtaViewState) {
        // Runs only once, on the first emission
        if (!flag.element) {
            // Setting the shared flag first means the three calls below run at most once.
            flag.element = true;
            relationshipViewModel.reset();
            viewModel.resumeClearUndoQueue();
            viewModel.resumeUpdateCounts(profileId, position, positionWithoutAddOn);
        }
    }
}

package app.matches

import android.content.Context

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

import ctastate.AcceptState
import ctastate.AccessViewState
import ctastate.BasicViewState
import ctastate.CachedViewState
import ctastate.CtaViewState
import ctastate.RelationshipViewModel

class RelationshipSceneSwitcher(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    private val genderEnum: GenderEnum
) :
    BaseRelationshipViewManager(context, relationshipViewModel, genderEnum) {

    /**
     * Each scene finder captures this value when it is built, so set it before states arrive;
     * later changes reach only finders created afterwards.
     */
    var stateListener: ((InternalStackCardAction) -> Unit)? = null

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        // Null and unmatched state types leave the current scene unchanged.
        if (ctaViewState == null) return
        // AccessViewState is tested first, so it wins if a state matches several types.
        if (ctaViewState is AccessViewState) {
            go(ctaViewState, TooltipSceneFinder(stateListener, genderEnum))
        } else if (ctaViewState is BasicViewState) {
            go(ctaViewState, ViewStateSceneFinder())
        } else if (ctaViewState is CachedViewState) {
            go(ctaViewState, ConnectIgnoreSceneFinder(stateListener))
        } else if (ctaViewState is AcceptState) {
            go(ctaViewState, MatchesStackSceneFinder(stateListener))
        }
    }
}

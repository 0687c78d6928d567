/*
 * Maps each incoming CtaViewState to the scene finder that renders it, then hands that finder to
 * the state through go(). AccessViewState, BasicViewState, CachedViewState and AcceptState each
 * get their own finder. A null state or any other type is ignored.
 */
package app.matches

import android.content.Context

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

import viewstate.AcceptState
import viewstate.AccessViewState
import viewstate.BasicViewState
import viewstate.CachedViewState
import viewstate.CtaViewState
import relationship.RelationshipViewModel

class RelationshipSceneSwitcher(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    private val genderEnum: GenderEnum
) :
    BaseRelationshipViewManager(context, relationshipViewModel, genderEnum) {

    /**
     * Read each time a finder is built, so it should be assigned before states arrive. A finder
     * that has already been created keeps the listener value it captured.
     */
    var stateListener: ((InternalStackCardAction) -> Unit)? = null

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        if (ctaViewState == null) return
        // The type checks run in this order, so a state matching several of these types takes the
        // first matching branch.
        if (ctaViewState is AccessViewState) {
            ctaViewState.go(TooltipSceneFinder(stateListener, genderEnum))
        } else if (ctaViewState is BasicViewState) {
            ctaViewState.go(ViewStateSceneFinder())
        } else if (ctaViewState is CachedViewState) {
            ctaViewState.go(ConnectIgnoreSceneFinder(stateListener))
        } else if (ctaViewState is AcceptState) {
            ctaViewState.go(MatchesStackSceneFinder(stateListener))
        }
    }
}

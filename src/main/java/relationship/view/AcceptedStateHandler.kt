/*
 * Narrows the base handler so that every AcceptState is drawn by ViewStateViewFinder, whether or
 * not it asks for the simple view. All other states, and null, go to the base mapping.
 */
package relationship.view

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import viewstate.AcceptState
import viewstate.CtaViewState
import relationship.RelationshipViewModel

class AcceptedStateHandler(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    actionListener: ActionListener<ParentAction>?
) : BaseRelationshipStateHandler(context, relationshipViewModel, currentUserGender, actionListener){
    override fun onStateChanged(state: CtaViewState?) {
        when {
            state is AcceptState -> state.go(ViewStateViewFinder())
            else -> super.onStateChanged(state)
        }
    }
}

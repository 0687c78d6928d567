/*
 * Picks and inflates the member CTA layout for an InvitationSentState2, choosing the layout by
 * whether the invitation is accepted.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import databinding.MemberCtaBinding
import databinding.MemberCtaFreeBinding
import viewstate.InvitationSentState2

/**
 * male is only passed to the free layout's binding; the accepted layout never reads it.
 */
class MemberCtaViewFinder(var male : Boolean) : SceneFinder<InvitationSentState2> {
    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {
            // Accepted invitations get MemberCtaBinding with view state, profile and actions set;
            // all others get MemberCtaFreeBinding, which additionally receives the relationship
            // and the male flag.
            return when {
                viewState.isAccepted() -> MemberCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                    setProfile(viewState)
                    setActions(viewState)
                }
                else -> MemberCtaFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                    setProfile(viewState)
                    setRelationship(viewState)
                    setActions(viewState)
                    setMale(male)
                }
        }
    }

}

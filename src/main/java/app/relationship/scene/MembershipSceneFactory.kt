/*
 * Chooses and inflates the membership layout for a sent invitation: premium states get the VIP
 * layout and all others get the free layout. Both layouts receive the same state object as their
 * view-state, primary and secondary variables. The free layout also takes it as its animated
 * variable and takes the factory's enabled flag. Both are inflated without being attached to
 * sceneRoot, so the caller must attach the returned binding.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MembershipFreeBinding
import databinding.MembershipVipBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.InvitationSentState2

class MembershipSceneFactory(
    val enabled: Boolean
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2> {

    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return if (viewState.isPremium) {
            MembershipVipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                setPrimaryState(viewState)
                setSecondaryState(viewState)
            }
        } else {
            MembershipFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                setPrimaryState(viewState)
                setSecondaryState(viewState)
                setAnimated(viewState)
                // The enabled flag reaches only the free layout; a premium state never sees it.
                setEnabled(this@MembershipSceneFactory.enabled)
            }
        }
    }

}

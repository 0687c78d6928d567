/*
 * Inflates the membership scene for a sent invitation, picking a VIP or standard layout, and binds
 * the view state and the compact flag to it without attaching it to sceneRoot.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MembershipBinding
import databinding.VipMembershipBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState

class MembershipSceneFactory3(
    private val compact: Boolean,
    premium: Boolean
) : SceneFinder<InvitationSentState> {

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val inflater = LayoutInflater.from(context)

        // Only GlobalMembership.vip gets the VIP layout, and every other membership uses the
        // standard one. Both layouts receive the same compact flag.
        return if (viewState.membership == GlobalMembership.vip) {
            val binding = VipMembershipBinding.inflate(inflater, sceneRoot, false)
            binding.setViewState(viewState)
            binding.setCompact(compact)
            binding
        } else {
            val binding = MembershipBinding.inflate(inflater, sceneRoot, false)
            binding.setViewState(viewState)
            binding.setCompact(compact)
            binding
        }
    }
}

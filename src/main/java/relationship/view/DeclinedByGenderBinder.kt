package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatMessageBinding
import viewstate.DeclinedInvitationViewState
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/**
 * Status line, in the chat message layout: The profile declined the member's interest, named for the profile: she for a male member, he otherwise.
 */
class DeclinedByGenderBinder(private val currentUserGender: GenderEnum) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationViewState> {
    override fun find(context: Context, viewState: DeclinedInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.messageText = if (currentUserGender == GenderEnum.MALE) "She declined your Invitation" else "He declined your Invitation"
        return binding
    }
}

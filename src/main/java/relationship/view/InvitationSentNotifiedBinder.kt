package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.ChatStatusBinding
import viewstate.CurrentMemberState
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/**
 * Status line, in the chat status layout: The member's interest is sent; right after the connect (the previous state was not contacted) the line says the profile is notified, naming the profile by gender.
 */
class InvitationSentNotifiedBinder(private val currentUserGender: GenderEnum, private val justSent: Boolean) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {
    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated unattached; the caller adds it to the scene root.
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = if (justSent) (if (currentUserGender == GenderEnum.MALE) "Invitation Sent. She has been notified." else "Invitation Sent. He has been notified.") else "Invitation Sent."
        return binding
    }
}

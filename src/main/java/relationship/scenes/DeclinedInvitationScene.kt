/*
 * Builds the status-text view for a declined invitation. The message joins a gendered sentence,
 * taken from string resources and chosen by isMale, with a fixed English line saying the member
 * cannot be contacted. The binding also gets the view state and the contact-note flag.
 */
package relationship.scenes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.StatusTextBinding
import viewstate.DeclinedInvitationViewState

class DeclinedInvitationScene(private val isMale: Boolean, private val showContactNote : Boolean) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationViewState> {

    override fun find(context: Context, viewState: DeclinedInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {

        return StatusTextBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setMessage(StringBuilder().apply {
                append(
                    if(isMale)context.getString(R.string.she_declined_your_invitation)
                    else context.getString(R.string.he_declined_your_invitation)
                )

                // The leading newline places the contact note on its own line below the decline
                // sentence.
                append("\nThis Member cannot be contacted.")

            }.toString())
            setViewState(viewState)
            setShowContactNote(showContactNote)
        }
    }

}

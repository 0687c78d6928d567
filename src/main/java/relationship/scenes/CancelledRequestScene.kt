/*
 * Builds the status-text view for a cancelled request. The message has two lines from string
 * resources: first a gendered sentence chosen by isMale, then a note that the member cannot be
 * contacted. The binding also receives the view state and the contact-note flag.
 */
package relationship.scenes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.StatusTextBinding
import viewstate.CancelledViewState

class CancelledRequestScene(private val isMale: Boolean, private val showContactNote : Boolean) : BaseRelationshipViewManager.SceneFinder<CancelledViewState> {

    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {

        return StatusTextBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setMessage(StringBuilder().apply {

                append(
                    if (isMale)
                        context.getString(R.string.she_cancelled_her_request)
                    else context.getString(R.string.he_cancelled_his_request)
                )

                // The newline puts the contact note on its own line under the cancellation
                // sentence, inside one message string.
                append("\n")

                append(context.getString(R.string.member_cannot_be_contacted))

            }.toString())
            setViewState(viewState)
            setShowContactNote(showContactNote)
        }
    }

}

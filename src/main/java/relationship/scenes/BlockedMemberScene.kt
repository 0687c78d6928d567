/*
 * Builds the status-text view for a blocked member. It inflates StatusTextBinding and sets the
 * contact-note flag, a fixed message and the view state, then returns the binding for the caller
 * to place.
 */
package relationship.scenes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.StatusTextBinding
import viewstate.BlockedMemberViewState

class BlockedMemberScene(private val showContactNote : Boolean , private val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<BlockedMemberViewState> {

    override fun find(context: Context, viewState: BlockedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding =
            StatusTextBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setShowContactNote(showContactNote)
                setMessage("You have Blocked this Member.")
                setViewState(viewState)
            }
        return binding
    }
}

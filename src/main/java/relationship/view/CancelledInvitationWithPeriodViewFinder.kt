/*
 * Builds the cancelled view from the chat status layout, with fixed text that ends in a period,
 * unlike the message-layout finder, which has none. The state is not read.
 */
package relationship.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ChatStatusBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CancelledViewState

class CancelledInvitationWithPeriodViewFinder : BaseRelationshipViewManager.SceneFinder<CancelledViewState>{
    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = ChatStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.statusText = "Cancelled Invitation."
        return binding
    }
}

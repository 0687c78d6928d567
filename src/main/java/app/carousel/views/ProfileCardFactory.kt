/*
 * Inflates the profile card for a blocked member. No data binding variables or listeners are set
 * on it here.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ProfileCardBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.BlockedMemberViewState

class ProfileCardFactory : RelationshipViewFinders.ViewFinder<BlockedMemberViewState> {

    override fun find(
        context: Context,
        viewState: BlockedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Not attached to sceneRoot; the caller adds it to the hierarchy.
        val binding = ProfileCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        return binding
    }

}

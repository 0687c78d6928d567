/*
 * Builds call-to-action buttons for an AccessViewState2. It inflates the detailed or the contact
 * layout depending on detailedLayout and binds the same state object to every state variable of
 * the chosen layout. No animation runs.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ContactCtaBinding
import databinding.DetailedCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AccessViewState2

class OptionalCtaFactory(
    private val detailedLayout: Boolean,
    private val showSecondary: Boolean
) :
    RelationshipViewFinders.ViewFinder<AccessViewState2> {

    /**
     * Replaced on each find call; it throws if read before the first call.
     */
    lateinit var binding: ViewDataBinding

    override fun find(
        context: Context,
        viewState: AccessViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // The detailed branch sets three variables. The contact branch sets four state variables
        // plus contactText.
        if (detailedLayout) {
            binding = DetailedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                primaryState = viewState
                this.viewState = viewState
                secondaryState = viewState
            }

        } else {
            binding = ContactCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                // Built by getContactText; showSecondary decides which text it returns.
                contactText = getContactText(context, showSecondary)
                primaryState = viewState
                secondaryState = viewState
                tertiaryState = viewState
                this.viewState = viewState
            }
        }

        return binding
    }

}

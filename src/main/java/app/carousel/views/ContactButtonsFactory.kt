/*
 * Builds the contact buttons for an accepted member. A constructor flag chooses the detailed or
 * the contact layout, and the same view state is bound to every state variable of that layout.
 * Unlike AnimatedCtaFactory, it plays no entrance animation.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ContactCtaBinding
import databinding.DetailedCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptedMemberViewState

class ContactButtonsFactory(
    private val detailedLayout: Boolean,
    private val showSecondary: Boolean
) :
    RelationshipViewFinders.ViewFinder<AcceptedMemberViewState> {

    /**
     * Overwritten by each find call, so it holds only the last inflated layout; reading it before
     * find throws.
     */
    lateinit var binding: ViewDataBinding

    override fun find(
        context: Context,
        viewState: AcceptedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // The detailed layout receives the primary, secondary and main states. The contact layout
        // also receives the tertiary state and contactText.
        if (detailedLayout) {
            binding = DetailedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                primaryState = viewState
                this.viewState = viewState
                secondaryState = viewState
            }

        } else {
            binding = ContactCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                // The text comes from getContactText, whose result depends on showSecondary.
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

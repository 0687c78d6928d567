/*
 * Inflates the connect carousel, binds the view state to it, and wires its button straight to
 * connect on that state, with no animation or lock involved.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ConnectCarouselBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.ConnectViewState

class ConnectCarouselFactory : RelationshipViewFinders.ViewFinder<ConnectViewState> {

    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val binding = ConnectCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // The listener captures this viewState, so taps act on the state passed to this call.
        binding.ctaButton.setOnClickListener { viewState.connect() }
        return binding
    }

}

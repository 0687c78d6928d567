/*
 * Inflates the accept card for an AcceptState, fills in a fixed message and binds the state;
 * CarouselStateHandler routes only non-expired AcceptState objects here.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.AcceptCardLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.AcceptState

class AcceptScene : SceneFinder<AcceptState> {
    override fun find(
        context: Context,
        viewState: AcceptState,
        sceneRoot: ViewGroup
    ): AcceptCardLayout {

        // The card is inflated against sceneRoot for its layout parameters but not attached, so
        // the caller decides when to add the returned binding.
        return AcceptCardLayout.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        ).apply {
            setMessage(context.getString(R.string.carousel_cta_event_accept))
            setViewState(viewState)
        }
    }
}

/*
 * Inflates the shared carousel message layout with a fixed member-hidden message for a
 * BasicViewState, which CarouselStateHandler routes here.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CarouselMessageLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.BasicViewState

class MemberHiddenScene : SceneFinder<BasicViewState> {
    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return CarouselMessageLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            // The string takes no arguments, so every BasicViewState shows the same text.
            setMessage(context.getString(R.string.carousel_event_member_hidden))
        }
    }
}

/*
 * Builds the carousel message scene for a same-gender view state. find inflates
 * MessageCarouselBinding without attaching it to sceneRoot and sets its message to the fixed
 * carousel_event_same_gender string, with no format arguments and without reading the view state.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MessageCarouselBinding
import viewstate.SameGenderViewState
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

class SameGenderEventViewFactory : BaseRelationshipViewManager.SceneFinder<SameGenderViewState> {

    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {

        val binding = MessageCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        binding.message = context.getString(R.string.carousel_event_same_gender)

        return binding
    }
}

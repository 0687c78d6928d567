/*
 * Builds the action carousel view for an access view state. A tap on its button sets the animating
 * flag, then starts the binding's animation with the lock holder and a callback that calls connect
 * on the state.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.relationship.scene.LockHolder
import databinding.ActionCarouselBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AccessViewState

class AnimatedMessageFactory(private val animationLock: LockHolder) :
    RelationshipViewFinders.ViewFinder<AccessViewState> {

    private var animating: Boolean = false

    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Not attached to sceneRoot; the caller adds the returned view.
        val binding = ActionCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.ctaButton.setOnClickListener {

            // Records that a tap has happened, before the animation call.
            animating = true
            binding.startAnimation(
                true,
                animationLock,
                { viewState.connect() }
            )
        }
        return binding
    }

}

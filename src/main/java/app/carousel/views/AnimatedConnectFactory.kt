/*
 * Builds the action carousel view for a cancelled invitation state. Tapping its button sets the
 * animating flag, then calls the binding's startAnimation with true, the shared lock holder and a
 * callback that calls connect on the view state.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.relationship.scene.LockHolder
import databinding.ActionCarouselBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.CancelledInvitationViewState

class AnimatedConnectFactory(private val animationLock: LockHolder) :
    RelationshipViewFinders.ViewFinder<CancelledInvitationViewState> {

    /**
     * Set to true by a tap on the button; no code in this class reads it.
     */
    private var animating: Boolean = false

    override fun find(
        context: Context,
        viewState: CancelledInvitationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // attachToParent is false, so sceneRoot only supplies layout params and the caller must
        // add the returned view.
        val binding = ActionCarouselBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.ctaButton.setOnClickListener {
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

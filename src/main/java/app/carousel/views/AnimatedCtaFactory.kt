/*
 * Builds the contact call-to-action view for a current member, choosing the detailed or the
 * contact layout by a constructor flag. find inflates the layout, stores it in the binding field,
 * binds the same view state to every state variable, and plays an entrance animation when
 * animateOnBind is set. runEntranceAnimation reads the binding field, so it only works after find
 * has assigned it.
 */
package app.carousel.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.databinding.ViewDataBinding
import databinding.ContactCtaBinding
import databinding.DetailedCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import animator.AnimatorSetBuilder
import viewstate.CurrentMemberState

class AnimatedCtaFactory(
    private val animateOnBind: Boolean,
    private val detailedLayout: Boolean,
    private val showSecondary: Boolean
) :
    RelationshipViewFinders.ViewFinder<CurrentMemberState> {

    /**
     * Reassigned on every find call, so it always refers to the latest inflated layout; reading it
     * before the first find throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDataBinding

    override fun find(
        context: Context,
        viewState: CurrentMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        //bind
        if (detailedLayout) {
            binding = DetailedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                primaryState = viewState
                this.viewState = viewState
                secondaryState = viewState
            }

        } else {
            binding = ContactCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                // Only the contact layout gets contactText, built by getContactText from the
                // showSecondary flag.
                contactText = getContactText(context, showSecondary)
                primaryState = viewState
                secondaryState = viewState
                tertiaryState = viewState
                this.viewState = viewState
            }
        }
        // Runs before the binding is returned, so the buttons are already hidden when the caller
        // attaches the view.
        if (animateOnBind) runEntranceAnimation()

        return binding
    }

    private fun runEntranceAnimation() {
        // Explicit casts are needed because a mutable property can't be smart cast; find assigns
        // only one of the two types, so at most one branch runs.
        if(binding is DetailedCtaBinding) {
            animateInnerCtas(binding as DetailedCtaBinding)
        }
        if(binding is ContactCtaBinding) {
            animateOuterCtas(binding as ContactCtaBinding)
        }
    }

    /**
     * Public, so any contact layout can be animated. It first sets the three buttons to alpha 0,
     * then builds one animator over them with scale 0 to 1, alpha 1, a 400 ms duration and an
     * overshoot interpolator.
     */
    fun animateOuterCtas(binding: ContactCtaBinding){
        //hide all buttons
        binding.ctaWhatsapp.alpha = 0F
        binding.ctaWriteMessage.alpha = 0F
        binding.ctaViewContact.alpha = 0F

        AnimatorSetBuilder.animate(
            binding.ctaWriteMessage,
            binding.ctaWhatsapp,
            binding.ctaViewContact
        )
            .scale(0.0f, 1.0f)
            .alpha(1.0f)
            .duration(400)
            .startDelay(500)
            .interpolator(OvershootInterpolator())
            .fadeIn()
            .startDelay(300)
            .start()

    }

    /**
     * Same sequence as animateOuterCtas, applied to the equally named buttons of the detailed
     * layout.
     */
    fun animateInnerCtas(binding: DetailedCtaBinding){
        //hide all buttons
        binding.ctaWhatsapp.alpha = 0F
        binding.ctaWriteMessage.alpha = 0F
        binding.ctaViewContact.alpha = 0F

        AnimatorSetBuilder.animate(
            binding.ctaWriteMessage,
            binding.ctaWhatsapp,
            binding.ctaViewContact
        )
            .scale(0.0f, 1.0f)
            .alpha(1.0f)
            .duration(400)
            .startDelay(500)
            .interpolator(OvershootInterpolator())
            .fadeIn()
            .startDelay(300)
            .start()

    }

}

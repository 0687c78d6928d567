package app.relationship.scene

import android.view.animation.Animation
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickViewFreeAccessDR

/**
 * A class responsible for orchestrating the animation that morphs a button into a tick view.
 */
class MorphTickAnimator(
    private val morphButton: MorphButtonToTickViewFreeAccessDR
) {
    /**
     * This listener is called with a null Animation, because no Animation object exists here.
     */
    var listener: Animation.AnimationListener? = null


    /**
     * Starts the animation that morphs a given View as a button into a tick View. Calls listeners
     * when the animation is started and ended.
     */
    private fun startAnimation() {
        // Start is reported before the morph begins.
        listener?.onAnimationStart(null)
        morphButton.startMorph()
        // End is reported from showTick's completion callback. The first argument takes no action.
        morphButton.showTick(NoOpAction) { listener?.onAnimationEnd(null) }
    }

    fun animate() {
        startAnimation()
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }

    }
}

/*
 * Plays the connect button's tick morph and reports its start and end through an optional
 * AnimationListener, passing null where an Animation would go.
 */
package app.relationship.scene

import android.view.animation.Animation
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickViewDR

class MorphAnimationController(
    private val connectButton: MorphButtonToTickViewDR
) {

    var animationListener: Animation.AnimationListener? = null

    private fun runMorphAnimation() {
        animationListener?.onAnimationStart(null)
        connectButton.showTick()
        // The first callback is empty, so only the second one reports the end. onAnimationRepeat
        // is never called.
        connectButton.animateTick({}, {
            animationListener?.onAnimationEnd(null)
        })
    }

    fun startAnimation() {
        runMorphAnimation()
    }
}

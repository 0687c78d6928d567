package animator

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Morphs a button into a tick: the button shrinks away, then the tick fades in where it was. The
 * listener hears the start of the shrink and the end of the fade.
 */
class MorphButtonAnimator(private val button: View, private val tick: View) {

    private var listener: Animation.AnimationListener? = null

    fun setAnimationListener(listener: Animation.AnimationListener) {
        this.listener = listener
    }

    fun start() {
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            duration = DURATION
            setAnimationListener(Forward(onEnd = { listener?.onAnimationEnd(it) }))
        }
        val shrink = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = DURATION
            setAnimationListener(Forward(onStart = { listener?.onAnimationStart(it) }, onEnd = {
                button.visibility = View.INVISIBLE
                tick.visibility = View.VISIBLE
                tick.startAnimation(fadeIn)
            }))
        }
        button.startAnimation(shrink)
    }

    private class Forward(
        val onStart: (Animation?) -> Unit = {},
        val onEnd: (Animation?) -> Unit = {},
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = onStart(animation)
        override fun onAnimationEnd(animation: Animation?) = onEnd(animation)
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private companion object {
        const val DURATION = 250L
    }
}

package transitions

import android.view.animation.LinearInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * The live cards' first entry: the old content fades out in 150 ms, the bounds change in 100 ms,
 * then the card fades in in 250 ms, one after the other.
 */
class TransitionFactory {
    fun create(): Transition = TransitionSet().apply {
        addTransition(Fade(Fade.OUT).apply {
            duration = 150L
            interpolator = LinearInterpolator()
        })
        addTransition(ChangeBounds().apply {
            duration = 100L
            interpolator = LinearInterpolator()
        })
        addTransition(Fade(Fade.IN).apply {
            duration = 250L
            interpolator = LinearInterpolator()
        })
        ordering = TransitionSet.ORDERING_SEQUENTIAL
    }
}

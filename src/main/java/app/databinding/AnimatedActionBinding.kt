package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import databinding.inflateCta

/**
 * Binding of animated_action: the carousel's accept button, which fades into the loader and then
 * plays the animated tick.
 */
class AnimatedActionBinding(root: View) : ButtonBinding(root) {
    /** The button that is tapped and fades out: the contact button. */
    val buttonDelayOffsetOval: View get() = contactButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AnimatedActionBinding(inflateCta(inflater, R.layout.animated_action, parent, attachToParent))
    }
}

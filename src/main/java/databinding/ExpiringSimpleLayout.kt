/*
 * Wraps the expiring_simple root and exposes its expiry text view. It keeps three nullable
 * CtaViewState values in one array, each read by a getter property and replaced by a setter
 * function.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of expiring_simple: a sent interest's status with its expiry text. */
class ExpiringSimpleLayout(root: View) : CtaBinding(root) {
    val expiryText: TextView = root.requireViewById(R.id.expiry_text)
    /**
     * Slot 0 holds the view state, 1 the invitation state and 2 the CTA state. A fourth value
     * needs a larger array, since index 3 throws ArrayIndexOutOfBoundsException.
     */
    private val states = arrayOfNulls<CtaViewState>(3)
    val viewState get() = states[0]
    val invitationState get() = states[1]
    val ctaState get() = states[2]

    fun setViewState(state: CtaViewState?) { states[0] = state }
    fun setInvitationState(state: CtaViewState?) { states[1] = state }
    fun setCtaState(state: CtaViewState?) { states[2] = state }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExpiringSimpleLayout(inflateCta(inflater, R.layout.expiring_simple, parent, attachToParent))
    }
}

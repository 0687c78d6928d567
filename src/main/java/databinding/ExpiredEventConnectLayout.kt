/*
 * Binds expired_event_connect. setMessage writes straight into the message text, while
 * setViewState only records the state, which the read-only viewState property then returns.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of expired_event_connect: the connect prompt for an interest left from an ended event. */
class ExpiredEventConnectLayout(root: View) : CtaBinding(root) {
    val messageText: TextView = root.requireViewById(R.id.message_text)
    private var boundViewState: CtaViewState? = null
    val viewState: CtaViewState? get() = boundViewState

    /**
     * A null message shows as empty text, because TextView treats null as an empty string. The
     * text takes effect at once, with no binding pass in between.
     */
    fun setMessage(message: String?) {
        messageText.text = message
    }

    fun setViewState(viewState: CtaViewState?) {
        boundViewState = viewState
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExpiredEventConnectLayout(inflateCta(inflater, R.layout.expired_event_connect, parent, attachToParent))
    }
}

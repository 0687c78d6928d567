/*
 * Holds the carousel's connect button, found once by id, and a view state that callers set.
 * Assigning the state changes no view and attaches no listener.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of connect_carousel: the carousel's connect button. */
class ConnectCarouselBinding(root: View) : CtaBinding(root) {
    val ctaButton: Button = root.requireViewById(R.id.cta_button)
    var viewState: CtaViewState? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ConnectCarouselBinding(inflateCta(inflater, R.layout.connect_carousel, parent, attachToParent))
    }
}

/*
 * Wraps the inflated action_carousel root and looks up its cta_button once. Because
 * requireViewById is used, construction throws if the layout lacks that id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonBinding
import com.assameseshaadi.android.R

/** Binding of action_carousel: the carousel's animated connect/message button. */
class ActionCarouselBinding(root: View) : ButtonBinding(root) {
    val ctaButton: View = root.requireViewById(R.id.cta_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActionCarouselBinding(inflateCta(inflater, R.layout.action_carousel, parent, attachToParent))
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of detailed_cta: the detailed contact buttons. */
class DetailedCtaBinding(root: View) : CtaBinding(root) {
    var primaryState: CtaViewState? = null
    var secondaryState: CtaViewState? = null
    var viewState: CtaViewState? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DetailedCtaBinding(inflateCta(inflater, R.layout.detailed_cta, parent, attachToParent))
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of view_state: a plain status row bound to its view state. */
class ViewStateBinding(root: View) : CtaBinding(root) {
    var viewState: CtaViewState? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ViewStateBinding(inflateCta(inflater, R.layout.view_state, parent, attachToParent))
    }
}

/*
 * Inflates expired_member through inflateCta and keeps a single view state, set through
 * setViewState and read back through the viewState property. Setting it changes nothing in the
 * layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of expired_member: an expired interest's scene. */
class ExpiredMemberLayout(root: View) : CtaBinding(root) {
    private var boundViewState: CtaViewState? = null
    val viewState: CtaViewState? get() = boundViewState

    fun setViewState(viewState: CtaViewState?) {
        boundViewState = viewState
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExpiredMemberLayout(inflateCta(inflater, R.layout.expired_member, parent, attachToParent))
    }
}

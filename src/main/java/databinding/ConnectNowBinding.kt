package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of connect_now: the connect-now button that morphs into a tick. */
class ConnectNowBinding(root: View) : CtaBinding(root) {
    val btnMorphConnectNow: Button = root.requireViewById(R.id.btn_morph_connect_now)
    val imgAnimatedTick: ImageView = root.requireViewById(R.id.img_animated_tick)
    /** The connect pulse: the group fades out, two pulses grow and the success view plays. */
    val groupViewsForAnimation: View = root.requireViewById(R.id.group_views_for_animation)
    val viewInitial: View = root.requireViewById(R.id.view_initial)
    val viewPulsePrimary: View = root.requireViewById(R.id.view_pulse_primary)
    val viewPulseSecondary: View = root.requireViewById(R.id.view_pulse_secondary)
    val viewSuccess: View = root.requireViewById(R.id.view_success)
    var text: String? = null
        set(value) { field = value; btnMorphConnectNow.text = value }
    /** The button that connects: the one that morphs into the tick. */
    val connectButton: Button get() = btnMorphConnectNow
    private var viewState: CtaViewState? = null

    fun getViewState() = viewState

    /** The button shows the state's CTA text when it has one; the scene sets the tap. */
    fun setViewState(viewState: CtaViewState?) {
        this.viewState = viewState
        viewState?.ctaText?.takeIf { it.isNotEmpty() }?.let { text = it }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ConnectNowBinding(inflateCta(inflater, R.layout.connect_now, parent, attachToParent))
    }
}

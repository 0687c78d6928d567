package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.assameseshaadi.android.R
import databinding.CtaBinding

/**
 * Base of the bindings whose contact button plays the connect animation: the button fades into a
 * loader, then an animated tick replaces both (the connected label and done button stay hidden).
 */
abstract class ButtonBinding(root: View) : CtaBinding(root) {
    val contactButton: View = root.requireViewById(R.id.contact_button)
    val loader: LottieAnimationView = root.requireViewById(R.id.loader)
    val animatedDrawableView: ImageView = root.requireViewById(R.id.animated_drawable_view)
    val tvConnected: TextView = root.requireViewById(R.id.tv_connected)
    val buttonContactDone: View = root.requireViewById(R.id.button_contact_done)
}

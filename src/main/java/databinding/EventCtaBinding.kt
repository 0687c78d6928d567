package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of event_cta: the status label of an event CTA (blocked, cancelled, declined, hidden, same gender). */
class EventCtaBinding(root: View) : CtaBinding(root) {
    val ctaHeader: TextView = root.requireViewById(R.id.cta_header)
    var text: String? = null
        set(value) { field = value; ctaHeader.text = value }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EventCtaBinding(inflateCta(inflater, R.layout.event_cta, parent, attachToParent))
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of message_banner: one status line on a profile card (declined, hidden, expired, ...). */
class MessageBannerBinding(root: View) : CardPartBinding(root) {
    val btnMessage: TextView = root.requireViewById(R.id.btn_message)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MessageBannerBinding(inflateCardPart(inflater, R.layout.message_banner, parent, attachToParent))
    }
}

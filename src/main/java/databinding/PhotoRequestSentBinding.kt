package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of photo_request_sent: the note over a photo that opens once the profile accepts. */
class PhotoRequestSentBinding(root: View) : CardPartBinding(root) {
    val tvMessage: TextView = root.requireViewById(R.id.tv_request_sent_message)

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhotoRequestSentBinding(inflateCardPart(inflater, R.layout.photo_request_sent, parent, attachToParent))
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.profilecard.SceneBinderDefaults
import com.assameseshaadi.android.R

/** Binding of layout_photo_request_received: the notice that the profile shows its photo on acceptance. */
class LayoutPhotoRequestReceivedBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMessage: TextView = rootView.findViewById(R.id.tv_request_received_message)

    override fun getRoot(): View = rootView

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    /** The first-version card's name for the message. */
    fun setText(text: String?) = setMessage(text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPhotoRequestReceivedBinding {
            val root = inflater.inflate(R.layout.layout_photo_request_received, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutPhotoRequestReceivedBinding(root)
        }
    }
}

/** The first-version card's name for the same notice. */
typealias PhotoRequestReceivedBinding = LayoutPhotoRequestReceivedBinding

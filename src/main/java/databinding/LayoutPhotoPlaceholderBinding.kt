/*
 * Plain view binding for the no-photo placeholder. setIsMale picks the round placeholder drawable,
 * setMessage fills the text, and setViewModel sends button taps to the presenter as the
 * requestPhoto action. inflate creates the view and attaches it only on request.
 */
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

/**
 * Binding of layout_photo_placeholder: the placeholder for the profile's gender over a card with no
 * photo to show, its message, and a button (hidden unless shown) asking the profile for a photo.
 */
class LayoutPhotoPlaceholderBinding private constructor(private val rootView: View) : ViewBinding {
    val ivPlaceholder: ImageView = rootView.findViewById(R.id.iv_card_photo_placeholder)
    val tvMessage: TextView = rootView.findViewById(R.id.tv_card_photo_message)
    val btnAddPhoto: Button = rootView.findViewById(R.id.btn_card_request_photo)

    override fun getRoot(): View = rootView

    fun setIsMale(isMale: Boolean) {
        // true shows the male 56dp placeholder and false the female one; each call replaces the
        // image.
        ivPlaceholder.setImageResource(
            if (isMale) R.drawable.ic_male_round_placeholder_56dp else R.drawable.ic_female_round_placeholder_56dp
        )
    }

    fun setMessage(message: String?) {
        // A null message clears the text, since TextView shows null as empty.
        tvMessage.text = message
    }

    fun setViewModel(viewModel: SceneBinderDefaults?) {
        // Captures the presenter at call time, and null removes the listener. The button's
        // visibility is not changed here.
        btnAddPhoto.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.onActionClick("requestPhoto") } })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPhotoPlaceholderBinding {
            val root = inflater.inflate(R.layout.layout_photo_placeholder, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutPhotoPlaceholderBinding(root)
        }
    }
}

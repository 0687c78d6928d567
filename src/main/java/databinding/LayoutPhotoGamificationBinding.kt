/*
 * Plain view binding for the hidden-photo layer. It finds the message text and the add-photo
 * button once; setMessage writes the text and setViewModel routes the button to the presenter. The
 * typealias lets code that uses the shorter binding name get this same class.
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
 * Binding of layout_photo_gamification: the layer over a profile's hidden photo asking the member
 * to add his own photo to see it; its button is the presenter's "open_add_photo_layer" action.
 */
class LayoutPhotoGamificationBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMessage: TextView = rootView.findViewById(R.id.tv_gamification_message)
    val btnAddPhoto: Button = rootView.findViewById(R.id.btn_gamification_add_photo)

    override fun getRoot(): View = rootView

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    fun setViewModel(viewModel: SceneBinderDefaults?) {
        // The presenter is captured when this runs, so a later call replaces the click target.
        // Passing null clears the listener, and taps then do nothing.
        btnAddPhoto.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.onActionClick("open_add_photo_layer") } })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPhotoGamificationBinding {
            val root = inflater.inflate(R.layout.layout_photo_gamification, parent, false)
            // The root is inflated against the parent for its layout params and is added only when
            // attachToParent is true and parent is non-null.
            if (attachToParent) parent?.addView(root)
            return LayoutPhotoGamificationBinding(root)
        }
    }
}

typealias PhotoGamificationBinding = LayoutPhotoGamificationBinding

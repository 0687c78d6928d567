package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/**
 * Binding of upload_photo: "add your photo to view theirs" over a hidden photo; Add Photo asks
 * the card's view model for the add-photo layer.
 */
class UploadPhotoBinding(root: View) : CardPartBinding(root) {
    val tvMessage: TextView = root.requireViewById(R.id.tv_upload_message)
    val btnAddPhoto: Button = root.requireViewById(R.id.btn_upload_add_photo)

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    fun setViewModel(viewModel: ProfilePresenter?) {
        btnAddPhoto.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.onActionClick("open_add_photo_layer") } })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            UploadPhotoBinding(inflateCardPart(inflater, R.layout.upload_photo, parent, attachToParent))
    }
}

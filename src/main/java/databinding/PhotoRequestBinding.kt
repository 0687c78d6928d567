package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/**
 * Binding of photo_request_banner: the banner over a card's missing photo (placeholder for the
 * profile's gender, message) and its Request Photo button, which asks the card's view model for
 * the photo.
 */
class PhotoRequestBinding(root: View) : CardPartBinding(root) {
    val ivPlaceholder: ImageView = root.requireViewById(R.id.iv_photo_placeholder)
    val tvMessage: TextView = root.requireViewById(R.id.tv_photo_message)
    val btnAction: Button = root.requireViewById(R.id.btn_photo_action)

    fun setIsMale(isMale: Boolean) {
        ivPlaceholder.setImageResource(
            if (isMale) R.drawable.ic_male_round_placeholder_56dp else R.drawable.ic_female_round_placeholder_56dp
        )
    }

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    /** The first-version card's names for the request button, the placeholder's gender and the message. */
    val btnAddPhoto: Button get() = btnAction

    fun setIsHimMatch(isHimMatch: Boolean) = setIsMale(isHimMatch)

    fun setText(text: String?) = setMessage(text)

    fun setViewModel(viewModel: ProfilePresenter?) {
        btnAction.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.onActionClick("requestPhoto") } })
    }

    /** The card view models' form: the action button asks for the profile's photo. */
    fun setViewModel(viewModel: yf0.ProfileCardContract?) {
        btnAction.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.handleSimpleAction("requestPhoto") } })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhotoRequestBinding(inflateCardPart(inflater, R.layout.photo_request_banner, parent, attachToParent))
    }
}

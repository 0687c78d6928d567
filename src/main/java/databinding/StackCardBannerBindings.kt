package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/** Bindings of stack_card_banner, the matches stack card's banners: a line of text, its details and a button. */
abstract class StackCardBannerBinding(root: View) : CardPartBinding(root) {
    val tvMessage: TextView = root.requireViewById(R.id.stack_banner_message)
    val detailsView: TextView = root.requireViewById(R.id.stack_banner_details)
    val btnAction: Button = root.requireViewById(R.id.stack_banner_button)

    fun setMessage(message: String?) {
        tvMessage.text = message
    }
}

/** A banner that is only its text, shown on the button's face. */
class BannerWithButtonBinding(root: View) : StackCardBannerBinding(root) {
    val btnBanner: Button = btnAction.also { it.visibility = View.VISIBLE }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BannerWithButtonBinding(inflateCardPart(inflater, R.layout.stack_card_banner, parent, attachToParent))
    }
}

/** The recent-visitor gate over the card: Upgrade to see who it is. */
class GatedLayerBinding(root: View) : StackCardBannerBinding(root) {
    val btnUpgrade: Button = btnAction.also {
        it.visibility = View.VISIBLE
        it.setText(R.string.stack_card_upgrade)
        tvMessage.setText(R.string.stack_card_gated)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            GatedLayerBinding(inflateCardPart(inflater, R.layout.stack_card_banner, parent, attachToParent))
    }
}

/** The photo banner (no photo, coming soon, request sent); its button asks for the photo. */
class PhotoBannerBinding(root: View) : StackCardBannerBinding(root) {
    var isMale: Boolean = false
        private set

    init {
        btnAction.setText(R.string.stack_card_request_photo)
    }

    fun setIsMale(isMale: Boolean) {
        this.isMale = isMale
    }

    fun setViewModel(viewModel: ProfilePresenter?) {
        btnAction.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.onActionClick("requestPhoto") } })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhotoBannerBinding(inflateCardPart(inflater, R.layout.stack_card_banner, parent, attachToParent))
    }
}

/** The photo prompt of the gamification banner; a tap shows its details. */
class PhotoPromptBinding(root: View) : StackCardBannerBinding(root) {
    fun setViewModel(viewModel: ProfilePresenter?) {
        btnAction.visibility = if (viewModel == null) View.GONE else View.VISIBLE
        btnAction.setText(R.string.stack_card_add_photo)
        btnAction.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.onActionClick("open_add_photo_layer") } })
    }

    fun setData(data: Map<String, String>?) {
        tvMessage.text = data?.get("title")
        detailsView.text = data?.get("message")
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhotoPromptBinding(inflateCardPart(inflater, R.layout.stack_card_banner, parent, attachToParent))
    }
}

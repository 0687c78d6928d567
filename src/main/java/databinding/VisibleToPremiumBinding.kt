package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/**
 * Binding of visible_to_premium: the banner over a photo that only Premium members may see, and
 * its Upgrade button, which sends the banner's tracking data with the upgrade action.
 */
class VisibleToPremiumBinding(root: View) : CardPartBinding(root) {
    val tvMessage: TextView = root.requireViewById(R.id.tv_premium_message)
    val btnUpgrade: Button = root.requireViewById(R.id.btn_premium_upgrade)
    private var viewModel: ProfilePresenter? = null
    private var data: Map<String, String>? = null

    init {
        btnUpgrade.setOnClickListener { viewModel?.handleAction("upgrade", data, false, btnUpgrade.text.toString()) }
    }

    fun setMessage(message: String?) {
        tvMessage.text = message
    }

    /** The first-version card's name for the message. */
    fun setText(text: String?) = setMessage(text)

    fun setViewModel(viewModel: ProfilePresenter?) {
        this.viewModel = viewModel
    }

    fun setData(data: Map<String, String>?) {
        this.data = data
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VisibleToPremiumBinding(inflateCardPart(inflater, R.layout.visible_to_premium, parent, attachToParent))
    }
}

/** The mini card's name for the visible-to-premium photo layer. */
typealias PhotoRequestInfoBinding = VisibleToPremiumBinding

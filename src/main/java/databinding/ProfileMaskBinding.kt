package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import yf0.ProfileCardContract

/**
 * Binding of photo_mask as the mini card uses it: the layer over a blocked profile's card. Its
 * overlay (message and Upgrade) starts hidden; Upgrade sends the mask's info with the upgrade action.
 */
class ProfileMaskBinding(root: View) : CardPartBinding(root) {
    val maskOverlay: View = root.requireViewById(R.id.mask_overlay)
    val tvMessage: TextView = root.requireViewById(R.id.tv_mask_title)
    val btnMaskUpgrade: Button = root.requireViewById(R.id.btn_mask_upgrade)
    private var viewModel: ProfileCardContract? = null
    private var info: Map<String, String>? = null

    init {
        btnMaskUpgrade.setOnClickListener { viewModel?.handleAction("upgrade", info, false, btnMaskUpgrade.text.toString()) }
    }

    fun setViewModel(viewModel: ProfileCardContract?) {
        this.viewModel = viewModel
    }

    fun setInfo(info: Map<String, String>?) {
        this.info = info
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProfileMaskBinding(inflateCardPart(inflater, R.layout.photo_mask, parent, attachToParent))
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/**
 * Binding of photo_mask: the layer over a gated profile's photo. Its overlay (title and Upgrade)
 * starts hidden; Upgrade sends the mask's tracking data with the upgrade action.
 */
class PhotoMaskBinding(root: View) : CardPartBinding(root) {
    val maskOverlay: View = root.requireViewById(R.id.mask_overlay)
    val tvMaskTitle: TextView = root.requireViewById(R.id.tv_mask_title)
    val btnMaskUpgrade: Button = root.requireViewById(R.id.btn_mask_upgrade)
    private var viewModel: ProfilePresenter? = null
    private var data: Map<String, String>? = null

    init {
        btnMaskUpgrade.setOnClickListener { viewModel?.handleAction("upgrade", data, false, btnMaskUpgrade.text.toString()) }
    }

    fun setViewModel(viewModel: ProfilePresenter?) {
        this.viewModel = viewModel
    }

    fun setData(data: Map<String, String>?) {
        this.data = data
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PhotoMaskBinding(inflateCardPart(inflater, R.layout.photo_mask, parent, attachToParent))
    }
}

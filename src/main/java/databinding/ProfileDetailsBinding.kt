package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/**
 * Binding of profile_details_card: the profile page's card, with the menu icon (llOptions), the
 * career line, the photo mask slot and the gated layer of a recent visitor hidden until upgrade.
 */
class ProfileDetailsBinding(root: View) : ProfileDetailsCardBindingBase(root) {
    val flImageViewSinglePhoto: FrameLayout = root.requireViewById(R.id.fl_image_view_single_photo)
    val flContainerMask: FrameLayout = root.requireViewById(R.id.fl_container_mask)
    val llOptions: LinearLayout = root.requireViewById(R.id.ll_options)
    val tvCareer: TextView = root.requireViewById(R.id.tv_career)
    val layoutRvGated: View = root.requireViewById(R.id.layout_rv_gated)

    override fun setViewModel(viewModel: ProfilePresenter?) {
        super.setViewModel(viewModel)
        llOptions.setOnClickListener { this.viewModel?.postMenuList() }
    }

    fun setIsRvGated(isRvGated: Boolean) {
        layoutRvGated.visibility = if (isRvGated) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProfileDetailsBinding(inflateCardPart(inflater, R.layout.profile_details_card, parent, attachToParent))
    }
}

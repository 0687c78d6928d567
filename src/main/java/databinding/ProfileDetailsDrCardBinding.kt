package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.profilecard.ProfilePresenter
import com.assameseshaadi.android.R

/**
 * Binding of profile_details_dr_card: the daily-recommendation page's card, with the menu
 * (actionContainer), the contact button over the photo (opens the album) and the suggestion slot.
 */
class ProfileDetailsDrCardBinding(root: View) : ProfileDetailsCardBindingBase(root) {
    val contactButton: View = root.requireViewById(R.id.contact_button)
    val actionContainer: View = root.requireViewById(R.id.action_container)
    val flSuggestionCard: FrameLayout = root.requireViewById(R.id.fl_suggestion_card)

    init {
        contactButton.setOnClickListener { viewModel?.postPhotoGallery() }
    }

    override fun setViewModel(viewModel: ProfilePresenter?) {
        super.setViewModel(viewModel)
        actionContainer.setOnClickListener { this.viewModel?.postMenuList() }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ProfileDetailsDrCardBinding(inflateCardPart(inflater, R.layout.profile_details_dr_card, parent, attachToParent))
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import app.profilecard.CardConfig
import app.profilecard.SceneBinderDefaults
import app.relationship.views.RelationshipActionsView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.expiring.ExpiringTagView
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.ui.profile.detail.data.ChatDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.Verification

/**
 * Binding of profile_card_view2, the second-version listing card: the photo with its layers (photo
 * state, contact status, profile status, suggestion, gated), the name, details and presence, the
 * verification badge, the menu tag, the expiring tag, the banner and the relationship CTAs. Each
 * variable is applied to its views when it is set; taps go to the card's presenter.
 */
class ProfileCardView2Binding private constructor(private val rootView: View) : ViewBinding {
    val ivProfilePhoto: ImageView = rootView.findViewById(R.id.iv_card2_photo)
    val pbPhotoLoading: ProgressBar = rootView.findViewById(R.id.pb_card2_photo_loading)
    val flPhotoLayer: FrameLayout = rootView.findViewById(R.id.fl_card2_photo_layer)
    val flContactStatusLayer: FrameLayout = rootView.findViewById(R.id.fl_card2_contact_status_layer)
    val flProfileStatusLayer: FrameLayout = rootView.findViewById(R.id.fl_card2_profile_status_layer)
    val flSuggestionLayer: FrameLayout = rootView.findViewById(R.id.fl_card2_suggestion_layer)
    val flRvGatedLayer: FrameLayout = rootView.findViewById(R.id.fl_card2_rv_gated_layer)
    val clProfileDetails: ConstraintLayout = rootView.findViewById(R.id.cl_card2_profile_details)
    val tvName: TextView = rootView.findViewById(R.id.tv_card2_name)
    val tvDetails: TextView = rootView.findViewById(R.id.tv_card2_details)
    val tvOnlinestatus: TextView = rootView.findViewById(R.id.tv_card2_online_status)
    val ivVerification: ImageView = rootView.findViewById(R.id.iv_card2_verification)
    val tagContainer: View = rootView.findViewById(R.id.iv_card2_menu_tag)
    val expiringTagView: ExpiringTagView = rootView.findViewById(R.id.card2_expiring_tag)
    val bannerView: FrameLayout = rootView.findViewById(R.id.fl_card2_banner)
    val guideline: Guideline = rootView.findViewById(R.id.card2_cta_guideline)
    val relationshipView: RelationshipActionsView = rootView.findViewById(R.id.card2_relationship_view)

    var cardConfig: CardConfig? = null
        private set
    var contactStatus: String? = null
        private set

    override fun getRoot(): View = rootView

    /** Taps on the photo, menu tag, badge and details ask the presenter for the album, menu, proofs and common sections. */
    fun setViewModel(viewModel: SceneBinderDefaults?) {
        ivProfilePhoto.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.postPhotoGallery() } })
        tagContainer.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.postMenuList() } })
        ivVerification.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.postVerificationBadge() } })
        tvDetails.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.postSectionData() } })
    }

    /** A tap on the card's name opens the profile through the card's click listener. */
    fun setCardView(cardView: ProfileCardView2?) {
        tvName.setOnClickListener(cardView?.let { card ->
            View.OnClickListener { card.profileClickListener?.onProfileClicked(card.currentProfile.id, card.viewAdapterPosition) }
        })
    }

    fun setCardConfig(cardConfig: CardConfig?) {
        this.cardConfig = cardConfig
    }

    /** A gated recent visitor's details stay hidden. */
    fun setIsRvGated(isRvGated: Boolean) {
        clProfileDetails.visibility = if (isRvGated) View.INVISIBLE else View.VISIBLE
    }

    fun setVerification(verification: Verification?) {
        ivVerification.contentDescription = verification?.verified_proofs?.joinToString()
    }

    fun setBasic(basic: Profile.Basic?) {
        tvName.text = basic?.displayName
    }

    fun setChatDetails(chatDetails: ChatDetails?) {
        tvOnlinestatus.text = chatDetails?.lastOnlineText
    }

    /** Age, height, mother tongue, caste and location, those the profile gave. */
    fun setBriefInfo(briefInfo: Profile.BriefInfo?) {
        tvDetails.text = briefInfo?.let {
            listOf(it.age, it.height, it.motherTongue, it.caste, it.locationInfo).filterNot { part -> part.isNullOrBlank() }.joinToString(", ")
        }
    }

    fun setContactStatus(contactStatus: String?) {
        this.contactStatus = contactStatus
    }

    fun setPhotoDetails(photoDetails: Profile.PhotoDetails?) {
        ivProfilePhoto.contentDescription = photoDetails?.displayStatus
    }

    fun setIsPhotoLoading(isPhotoLoading: Boolean) {
        pbPhotoLoading.visibility = if (isPhotoLoading) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileCardView2Binding {
            val root = inflater.inflate(R.layout.profile_card_view2, parent, false)
            if (attachToParent) parent?.addView(root)
            return ProfileCardView2Binding(root)
        }
    }
}

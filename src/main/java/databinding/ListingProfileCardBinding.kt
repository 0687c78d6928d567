package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.profilecard.SceneBinderDefaults
import app.relationship.views.RelationshipActionsView
import coachmark.CoachMarkHost
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.expiring.ExpiringTagView
import com.zalvara.android.ui.profile.detail.data.ChatDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.Verification

/**
 * Binding of listing_profile_card, the first-version listing card: the photo with its mask and
 * photo-request layers, the name, details and presence, the verification badge, the options icon,
 * the expiring tag and the relationship CTAs. Each variable is applied to its views when it is
 * set; taps go to the card's presenter.
 */
class ListingProfileCardBinding private constructor(private val rootView: View) : ViewBinding {
    val ivProfile: ImageView = rootView.findViewById(R.id.iv_listing_card_photo)
    val flContainerMask: FrameLayout = rootView.findViewById(R.id.fl_listing_card_mask)
    val flPhotoRequest: FrameLayout = rootView.findViewById(R.id.fl_listing_card_photo_request)
    val tvName: TextView = rootView.findViewById(R.id.tv_listing_card_name)
    val tvDetails: TextView = rootView.findViewById(R.id.tv_listing_card_details)
    val tvOnlineStatus: TextView = rootView.findViewById(R.id.tv_listing_card_online_status)
    val tvJustJoined: TextView = rootView.findViewById(R.id.tv_listing_card_just_joined)
    val ivVerified: ImageView = rootView.findViewById(R.id.iv_listing_card_verified)
    val ivOptions: ImageView = rootView.findViewById(R.id.iv_listing_card_options)
    val expiringTagView: ExpiringTagView = rootView.findViewById(R.id.listing_card_expiring_tag)
    val relationshipCtaView: RelationshipActionsView = rootView.findViewById(R.id.listing_card_relationship_view)

    override fun getRoot(): View = rootView

    /** Where the card's coach marks are shown; a long press on the expiring tag asks for its mark. */
    var coachMarkHost: CoachMarkHost? = null
        set(value) {
            field = value
            expiringTagView.setOnLongClickListener(value?.let { host ->
                View.OnLongClickListener { host.showCoachMark(it, expiringTagView.text); true }
            })
        }

    /** Taps on the photo, options, badge and details ask the presenter for the album, menu, proofs and common sections. */
    var viewModel: SceneBinderDefaults? = null
        set(vm) {
            field = vm
            ivProfile.setOnClickListener(vm?.let { View.OnClickListener { vm.postPhotoGallery() } })
            ivOptions.setOnClickListener(vm?.let { View.OnClickListener { vm.postMenuList() } })
            ivVerified.setOnClickListener(vm?.let { View.OnClickListener { vm.postVerificationBadge() } })
            tvDetails.setOnClickListener(vm?.let { View.OnClickListener { vm.postSectionData() } })
        }

    var verification: Verification? = null
        set(value) {
            field = value
            ivVerified.visibility = if (value?.shouldShowBadge == true) View.VISIBLE else View.GONE
        }

    var basic: Profile.Basic? = null
        set(value) {
            field = value
            tvName.text = value?.displayName
        }

    var chatDetails: ChatDetails? = null
        set(value) {
            field = value
            tvOnlineStatus.text = value?.lastOnlineText
        }

    /** Age, height, mother tongue, caste and location, those the profile gave. */
    var briefInfo: Profile.BriefInfo? = null
        set(value) {
            field = value
            tvDetails.text = value?.let {
                listOf(it.age, it.height, it.motherTongue, it.caste, it.locationInfo).filterNot { part -> part.isNullOrBlank() }.joinToString(", ")
            }
        }

    /** A hidden account's card shows no photo. */
    var account: Profile.Account? = null
        set(value) {
            field = value
            ivProfile.alpha = if (value?.hidden == true) 0.3f else 1f
        }

    var photoDetails: Profile.PhotoDetails? = null
        set(value) {
            field = value
            ivProfile.contentDescription = value?.displayStatus
        }

    var justJoined: Boolean = false
        set(value) {
            field = value
            tvJustJoined.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** The relationship the CTAs start from; its contact status is the CTA area's description. */
    var relationship: Profile.RelationshipActions? = null
        set(value) {
            field = value
            relationshipCtaView.contentDescription = value?.contactStatus
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListingProfileCardBinding {
            val root = inflater.inflate(R.layout.listing_profile_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return ListingProfileCardBinding(root)
        }
    }
}

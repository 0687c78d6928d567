/*
 * Holds the matches-stack card's views, looked up once by id when the binding is built, plus the
 * setters that push profile data and click handlers into them. Photo, name and badge setters write
 * straight to views, while uiConfig and contactStatus are only stored and read back through their
 * getters. tvName is shared: setBasic sets its text, setBriefInfo its content description,
 * setIsRvGated its visibility and setCardView its click, so each of these leaves the others'
 * effects in place.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.profilecard.CardConfig
import app.profilecard.SceneBinderDefaults
import app.relationship.views.RelationshipActionsView
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import com.zalvara.android.ui.inbox.expiring.ExpiringTagView
import com.zalvara.android.ui.profile.detail.data.ChatDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.Verification

/**
 * Binding of stack_profile_card, the matches stack's card: photo, name, badges, banner places,
 * relationship buttons and the drag overlay.
 */
class StackProfileCardBinding private constructor(private val rootView: View) : ViewBinding {

    /** The overlay shown while the card is dragged or acted on: a label left, centre or right. */
    class DragOverlay(val clOverlay: View) {
        /**
         * These seven parts are found inside clOverlay, not the card root, so their ids only need
         * to exist within the overlay layout.
         */
        val viewBackground: View = clOverlay.findViewById(R.id.stack_card_overlay_background)
        val viewLeft: View = clOverlay.findViewById(R.id.stack_card_overlay_left_icon)
        val viewCenter: View = clOverlay.findViewById(R.id.stack_card_overlay_center_icon)
        val viewRight: View = clOverlay.findViewById(R.id.stack_card_overlay_right_icon)
        val tvLeft: TextView = clOverlay.findViewById(R.id.stack_card_overlay_left_text)
        val tvCenter: TextView = clOverlay.findViewById(R.id.stack_card_overlay_center_text)
        val tvRight: TextView = clOverlay.findViewById(R.id.stack_card_overlay_right_text)
    }

    /**
     * Each lookup runs once, in declaration order, against the inflated root, and the fields keep
     * the same view objects for the binding's lifetime.
     */
    val ivProfilePhoto: ImageView = rootView.findViewById(R.id.stack_card_photo)
    val photoBannerContainer: FrameLayout = rootView.findViewById(R.id.stack_card_photo_banner)
    val flRvGatedLayer: FrameLayout = rootView.findViewById(R.id.stack_card_rv_gated_layer)
    val progressBar: ProgressBar = rootView.findViewById(R.id.stack_card_progress)
    val tvOnlinestatus: TextView = rootView.findViewById(R.id.stack_card_online_status)
    val tvName: TextView = rootView.findViewById(R.id.stack_card_name)
    val ivVerification: ImageView = rootView.findViewById(R.id.stack_card_verification)
    val gamificationIndicator: View = rootView.findViewById(R.id.stack_card_gamification_indicator)
    val expiringTagView: ExpiringTagView = rootView.findViewById(R.id.stack_card_expiring_tag)
    val gamificationBannerContainer: FrameLayout = rootView.findViewById(R.id.stack_card_gamification_banner)
    val hiddenBannerContainer: FrameLayout = rootView.findViewById(R.id.stack_card_hidden_banner)
    val actionBannerContainer: FrameLayout = rootView.findViewById(R.id.stack_card_action_banner)
    val relationshipView: RelationshipActionsView = rootView.findViewById(R.id.stack_card_relationship_view)
    /**
     * DragOverlay receives the overlay root found here and finds its parts from it.
     */
    val dragOverlay = DragOverlay(rootView.findViewById(R.id.stack_card_drag_overlay))

    /**
     * Null until setUiConfig runs; the binding stores it but draws nothing from it.
     */
    var uiConfig: CardConfig? = null
        private set
    /**
     * Null until setContactStatus runs; no view of this binding shows it.
     */
    var contactStatus: String? = null
        private set

    override fun getRoot(): View = rootView

    /** A tap on the name opens the profile through the card's click listener. */
    fun setCardView(cardView: StackProfileCardView?) {
        // A null cardView sets a null listener, which removes any earlier one. The lambda reads
        // currentProfile and viewAdapterPosition at tap time, not at bind time. With no
        // profileClickListener, a tap does nothing.
        tvName.setOnClickListener(cardView?.let { card ->
            View.OnClickListener { card.profileClickListener?.onProfileClicked(card.currentProfile.id, card.viewAdapterPosition) }
        })
    }

    /** Taps on the photo and the badge ask the card's view model for the album and the proofs. */
    fun setViewModel(viewModel: SceneBinderDefaults?) {
        // A null viewModel clears both listeners the same way.
        ivProfilePhoto.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.postPhotoGallery() } })
        ivVerification.setOnClickListener(viewModel?.let { vm -> View.OnClickListener { vm.postVerificationBadge() } })
    }

    fun setUiConfig(uiConfig: CardConfig?) {
        this.uiConfig = uiConfig
    }

    /** A gated recent visitor's name stays hidden. */
    fun setIsRvGated(isRvGated: Boolean) {
        // INVISIBLE rather than GONE keeps the name's space, so the views around it don't shift
        // when the name is hidden.
        tvName.visibility = if (isRvGated) View.INVISIBLE else View.VISIBLE
    }

    fun setVerification(verification: Verification?) {
        // Proofs are joined with the default ", " separator, so ["A", "B"] becomes "A, B". A null
        // verification or null list leaves the description null.
        ivVerification.contentDescription = verification?.verified_proofs?.joinToString()
    }

    fun setBasic(basic: Profile.Basic?) {
        tvName.text = basic?.displayName
    }

    fun setChatDetails(chatDetails: ChatDetails?) {
        tvOnlinestatus.contentDescription = chatDetails?.lastOnlineText
    }

    fun setBriefInfo(briefInfo: Profile.BriefInfo?) {
        // Null or blank parts are dropped before joining. For example, age "28", height null and
        // location " " give "28". All-blank parts give an empty string, and a null briefInfo gives
        // null.
        tvName.contentDescription = briefInfo?.let {
            listOf(it.age, it.height, it.locationInfo).filterNot { part -> part.isNullOrBlank() }.joinToString(", ")
        }
    }

    fun setContactStatus(contactStatus: String?) {
        this.contactStatus = contactStatus
    }

    /** The display picture, when the profile has one. */
    fun setPhotoDetails(photoDetails: Profile.PhotoDetails?) {
        // A null or blank URL skips the load, so the view keeps whatever it showed before. Glide
        // ties the request to the view, and a new load into the same view replaces the pending
        // one.
        photoDetails?.displayPicture?.semiLargeImage?.takeIf { it.isNotBlank() }?.let {
            Glide.with(ivProfilePhoto).load(it).into(ivProfilePhoto)
        }
    }

    fun setIsPrivate(isPrivate: Boolean) {
        // Calling with false restores full opacity, so the dim can be undone on a reused card.
        ivProfilePhoto.alpha = if (isPrivate) 0.3f else 1f
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StackProfileCardBinding {
            // Inflating with attachToParent false still uses the parent for layout params, and the
            // root is then added by hand only when asked. With a null parent, nothing is added,
            // but the binding is still returned.
            val root = inflater.inflate(R.layout.stack_profile_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return StackProfileCardBinding(root)
        }
    }
}

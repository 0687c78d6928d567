package databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import app.profilecard.CardConfig
import app.profilecard.ProfilePresenter
import callback.ProgressCallback
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalvara.android.ui.inbox.expiring.ExpiringTagView
import com.zalvara.android.ui.profile.detail.data.ChatDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.Verification

/**
 * What the two profile-page cards share: the photo with its overlay slots, name, age and height,
 * community, presence, verification badge and expiring tags. Each variable is applied to its
 * views when set. Taps go to the view model: photo and album open the album, the badge its
 * tooltip, the presence row the chat.
 */
abstract class ProfileDetailsCardBindingBase(root: View) : CardPartBinding(root) {
    val guideline: Guideline = root.requireViewById(R.id.guideline)
    val imageViewSinglePhoto: ImageView = root.requireViewById(R.id.image_view_single_photo)
    val viewAlbum: View = root.requireViewById(R.id.view_album)
    val flPhotoRequest: FrameLayout = root.requireViewById(R.id.fl_photo_request)
    val flOtherMessages: FrameLayout = root.requireViewById(R.id.fl_other_messages)
    val flOtherMessagesCenter: FrameLayout = root.requireViewById(R.id.fl_other_messages_center)
    val progressLoader: ProgressBar = root.requireViewById(R.id.progress_loader)
    val tvName: TextView = root.requireViewById(R.id.tv_name)
    val ivVerification: ImageView = root.requireViewById(R.id.iv_verification)
    val tvAgeHeight: TextView = root.requireViewById(R.id.tv_age_height)
    val llCommunity: LinearLayout = root.requireViewById(R.id.ll_community)
    val tvCommunity: TextView = root.requireViewById(R.id.tv_community)
    val llChatDetails: LinearLayout = root.requireViewById(R.id.ll_chat_details)
    val tvOnlinestatus: View = root.requireViewById(R.id.tv_onlinestatus)
    val tvLastOnline: TextView = root.requireViewById(R.id.tv_last_online)
    val expiringTagView: ExpiringTagView = root.requireViewById(R.id.expiring_tag_view)
    val lnrSentExpiringTag: LinearLayout = root.requireViewById(R.id.lnr_sent_expiring_tag)
    val txtSentExpiringTag: TextView = root.requireViewById(R.id.txt_sent_expiring_tag)

    @JvmField protected var viewModel: ProfilePresenter? = null
    @JvmField protected var callback: ProgressCallback? = null
    var cardConfig: CardConfig? = null
        private set
    var contactStatus: String? = null
        private set

    init {
        viewAlbum.setOnClickListener { viewModel?.postPhotoGallery() }
        ivVerification.setOnClickListener { viewModel?.postVerificationBadge() }
        llChatDetails.setOnClickListener { viewModel?.onActionClick("openChat") }
    }

    open fun setViewModel(viewModel: ProfilePresenter?) {
        this.viewModel = viewModel
    }

    /** Hears the photo load of [setPhotoDetails]. */
    fun setCallback(callback: ProgressCallback?) {
        this.callback = callback
    }

    fun setCardConfig(cardConfig: CardConfig?) {
        this.cardConfig = cardConfig
    }

    fun setContactStatus(contactStatus: String?) {
        this.contactStatus = contactStatus
    }

    fun setBasic(basic: Profile.Basic?) {
        tvName.text = basic?.displayName
    }

    /** "age, height" on one line and "mother tongue, caste" on the community line. */
    fun setBriefInfo(briefInfo: Profile.BriefInfo?) {
        tvAgeHeight.text = listOfNotNull(briefInfo?.age?.takeIf { it.isNotEmpty() }, briefInfo?.height).joinToString(", ")
        val community = listOfNotNull(briefInfo?.motherTongue, briefInfo?.caste).joinToString(", ")
        tvCommunity.text = community
        llCommunity.visibility = if (community.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The badge shows only when the profile has verified proofs. */
    fun setVerification(verification: Verification?) {
        ivVerification.visibility = if (verification?.verified_proofs.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setChatDetails(chatDetails: ChatDetails?) {
        tvLastOnline.text = chatDetails?.lastOnlineText
    }

    /**
     * Loads the profile's picture (semi-large, else medium). The callback hears the start, then
     * success or failure; a profile without a picture fails at once.
     */
    fun setPhotoDetails(photoDetails: Profile.PhotoDetails?) {
        val picture = photoDetails?.displayPicture
        val url = picture?.semiLargeImage ?: picture?.mediumImage
        callback?.onLoadStart()
        if (url.isNullOrEmpty()) {
            Glide.with(imageViewSinglePhoto).clear(imageViewSinglePhoto)
            callback?.onError()
            return
        }
        Glide.with(imageViewSinglePhoto)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    callback?.onError()
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    callback?.onSuccess()
                    return false
                }
            })
            .into(imageViewSinglePhoto)
    }
}

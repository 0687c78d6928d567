/*
 * Resolves the mini profile card's views from mini_profile_card and exposes them to whoever hosts
 * the card. setProfile writes only the display name into tvName, and a null profile clears it.
 * setDisplayInfo writes the detail line. setHost stores the MiniProfileCardView in a private
 * field.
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
import app.relationship.views.RelationshipActionsView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.card.MiniProfileCardView
import delegates.MiniProfileCardData

/**
 * Binding of mini_profile_card: the photo with its mask and photo-request layers, the name, the
 * line of details, the loader and the relationship CTAs. Each variable is applied when it is set.
 */
class MiniProfileCardBinding private constructor(private val rootView: View) : ViewBinding {
    val ivProfile: ImageView = rootView.requireViewById(R.id.iv_mini_card_photo)
    val flContainerMask: FrameLayout = rootView.requireViewById(R.id.fl_mini_card_mask)
    val flPhotoRequest: FrameLayout = rootView.requireViewById(R.id.fl_mini_card_photo_request)
    val tvName: TextView = rootView.requireViewById(R.id.tv_mini_card_name)
    val tvDisplayInfo: TextView = rootView.requireViewById(R.id.tv_mini_card_info)
    val loader: ProgressBar = rootView.requireViewById(R.id.pb_mini_card_loader)
    val relationshipView: RelationshipActionsView = rootView.requireViewById(R.id.mini_card_relationship_view)

    private var host: MiniProfileCardView? = null

    override fun getRoot(): View = rootView

    fun setHost(host: MiniProfileCardView?) {
        this.host = host
    }

    fun setProfile(profile: MiniProfileCardData?) {
        tvName.text = profile?.displayName
    }

    fun setDisplayInfo(displayInfo: String?) {
        tvDisplayInfo.text = displayInfo
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MiniProfileCardBinding {
            // Inflates with attach set to false and adds the root separately, so the root still
            // takes its layout params from parent while attaching stays optional.
            val root = inflater.inflate(R.layout.mini_profile_card, parent, false)
            // With a null parent, the safe call skips addView and the attach request is dropped
            // without an error.
            if (attachToParent) parent?.addView(root)
            return MiniProfileCardBinding(root)
        }
    }
}

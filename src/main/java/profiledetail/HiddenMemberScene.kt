package profiledetail

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils

/**
 * The scene that replaces a profile page whose member has hidden or closed the profile, drawn
 * into [container]. The full scene offers the next profile ([onNext]); the compact one, and a
 * scene without [onNext], don't.
 */
open class HiddenMemberScene(
    protected val context: Context,
    private val inflater: LayoutInflater,
    private val container: ViewGroup,
    private val compact: Boolean,
    private val profileType: ProfileTypeConstants,
    private val onNext: (() -> Unit)?,
) {
    private var view: View? = null

    /** Shows the scene for a profile of [gender]. */
    fun show(gender: GenderEnum) {
        draw(context.getString(if (gender == GenderEnum.MALE) R.string.hidden_member_male else R.string.hidden_member_female))
    }

    protected fun draw(message: String) {
        container.removeAllViews()
        val scene = inflater.inflate(R.layout.scene_hidden_member, container, false)
        scene.findViewById<TextView>(R.id.hidden_member_message).text = message
        val next = scene.findViewById<Button>(R.id.hidden_member_next)
        if (compact || onNext == null) {
            next.visibility = View.GONE
        } else {
            next.setOnClickListener { onNext.invoke() }
        }
        container.addView(scene)
        container.visibility = View.VISIBLE
        view = scene
    }

    /** Takes the scene away, leaving the container empty and hidden. */
    fun hide() {
        view?.let { container.removeView(it) }
        view = null
        container.visibility = View.GONE
    }

    /** Reports the scene as a screen view, tagged with the list the profile came from. */
    fun trackShown() {
        ZalvaraUtils.gaTracker(context as? Activity, "Hidden Profile ${profileType.name}")
    }
}

/** The hidden-member scene naming the member ("Priya has hidden her profile"). */
class HiddenMemberNameScene(
    context: Context,
    inflater: LayoutInflater,
    container: ViewGroup,
    compact: Boolean,
    profileType: ProfileTypeConstants,
    onNext: (() -> Unit)?,
) : HiddenMemberScene(context, inflater, container, compact, profileType, onNext) {

    fun show(gender: GenderEnum, displayName: String) {
        draw(
            context.getString(
                if (gender == GenderEnum.MALE) R.string.hidden_member_named_male else R.string.hidden_member_named_female,
                displayName,
            ),
        )
    }
}

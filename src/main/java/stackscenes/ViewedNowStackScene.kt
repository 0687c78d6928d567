/*
 * Builds its column on bind(). start() fades it in, and updateStatus() shows or hides the
 * not-contacted line. The continue button runs onContinueStack and then the callback given to
 * attach(). bind() must run before start(), since rootView throws while the column is null.
 */
package stackscenes

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase

/**
 * Shown once the member has gone through today's stack: the member may go on with the profiles
 * not contacted yet, or move to My Matches. [attach]'s callback brings the stack back.
 */
class ViewedNowStackScene(
    private val context: Context,
    private val resources: Resources,
    private val inflater: LayoutInflater,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase,
    private val isRefreshed: Boolean,
    private val onContinueStack: () -> Unit
) : StackScene {

    private var column: SceneColumn? = null
    private var statusText: TextView? = null
    private var onVisible: (() -> Unit)? = null

    override val rootView: View
        get() = column?.root ?: throw IllegalStateException("bind() first")

    fun bind() {
        val scene = SceneColumn(context)
        scene.text(if (isRefreshed) "You have seen today's refreshed matches" else "You have seen all of today's matches", 18f)
        // Hidden until updateStatus(true); its text is fixed and only its visibility changes.
        statusText = scene.text("", 14f).apply { visibility = View.GONE }
        scene.button("Continue with today's matches") {
            // onContinueStack runs on every tap. The attached callback runs after it, and only if
            // attach() was called and release() was not.
            onContinueStack()
            onVisible?.invoke()
        }
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    fun start() {
        // Fades from transparent to opaque over 300 ms; release() cancels the animation if it is
        // still running.
        rootView.alpha = 0f
        rootView.animate().alpha(1f).setDuration(300).start()
    }

    fun attach(onVisible: () -> Unit) {
        this.onVisible = onVisible
    }

    /** Whether some of today's profiles are still not contacted. */
    fun updateStatus(notContactedProfileStatus: Boolean) {
        // Does nothing before bind(), because statusText is null then.
        statusText?.apply {
            text = "Some of today's matches are waiting for you to connect"
            visibility = if (notContactedProfileStatus) View.VISIBLE else View.GONE
        }
    }

    override fun release() {
        column?.root?.animate()?.cancel()
        onVisible = null
        column = null
        statusText = null
    }
}

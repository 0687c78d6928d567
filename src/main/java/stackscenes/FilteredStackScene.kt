/*
 * Builds its view on inflate(): a heading worded by isRefreshed and two buttons. One runs the
 * callback given to attach(); the other opens My Matches.
 */
package stackscenes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase

/** Shown when the member's filters leave no profile in the stack. */
class FilteredStackScene(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase,
    private val isRefreshed: Boolean
) : StackScene {

    private var column: SceneColumn? = null
    private var onVisible: (() -> Unit)? = null

    override val rootView: View
        get() = column?.root ?: throw IllegalStateException("inflate() first")

    fun inflate() {
        val scene = SceneColumn(context)
        scene.text(if (isRefreshed) "No more matches for your filters" else "No matches for your filters", 18f)
        // Reads onVisible only when tapped, so attach() may come before or after inflate(). With
        // no callback attached, or after release(), the tap does nothing.
        scene.button("Show today's matches again") { onVisible?.invoke() }
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    fun attach(onVisible: () -> Unit) {
        this.onVisible = onVisible
    }

    /**
     * Drops the callback and the view, so rootView throws until inflate() runs again.
     */
    override fun release() {
        onVisible = null
        column = null
    }
}

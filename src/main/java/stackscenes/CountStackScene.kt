/*
 * Builds its view in code on inflate(): a heading, a line for when the next set arrives, and a
 * button that opens the My Matches panel. rootView throws before inflate() and after release().
 */
package stackscenes

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase

/** Shown when today's stack is done: when the next set arrives, and a way to My Matches. */
class CountStackScene(
    private val context: Context,
    private val resources: Resources,
    private val inflater: LayoutInflater,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase
) : StackScene {

    private var column: SceneColumn? = null
    private var nextSet: TextView? = null

    override val rootView: View
        get() = column?.root ?: throw IllegalStateException("inflate() first")

    fun inflate() {
        val scene = SceneColumn(context)
        scene.text("That's all for today", 18f)
        nextSet = scene.text("", 14f)
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    fun setLoadTime(timestamp: Long) {
        // Written once and never ticking: a time 90 seconds ahead reads "Next set of matches in
        // 00:01:30". Before inflate() nextSet is null and nothing is set.
        nextSet?.text = "Next set of matches in " + timeLeftText(timestamp)
    }

    override fun release() {
        nextSet = null
        column = null
    }
}

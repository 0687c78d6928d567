/*
 * Builds a column with a congratulation title and a My Matches button, wraps its root in a
 * transition Scene on the caller's root, and grows the title from half size. initViews() must come
 * before createScene(), and startAnimation() does nothing until initViews() has set the title.
 * release() cancels a running scale before dropping the views.
 */
package drpresenter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Scene
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase
import stackscenes.SceneColumn

/** Today's list was just finished: a short celebration, then the way to My Matches. */
class ViewedAllNowPresenter(
    private val context: Context,
    private val resources: Resources,
    private val inflater: LayoutInflater,
    private val viewModel: DailyRecommendationViewModel,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase
) : DRPresenter {

    private var column: SceneColumn? = null
    private var title: TextView? = null

    fun initViews() {
        val scene = SceneColumn(context)
        title = scene.text("Well done! You have seen all of today's matches", 18f)
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    /**
     * Throws before initViews() and after release().
     */
    fun createScene(sceneRoot: ViewGroup): Scene =
        Scene(sceneRoot, column?.root ?: throw IllegalStateException("initViews() first"))

    fun startAnimation() {
        title?.apply {
            // Starting at half scale lets the 400 ms animation grow the title to full size; each
            // call restarts it from half size.
            scaleX = 0.5f
            scaleY = 0.5f
            animate().scaleX(1f).scaleY(1f).setDuration(400).start()
        }
    }

    override fun release() {
        // The animation is stopped while the title is still held, before the reference is cleared.
        title?.animate()?.cancel()
        title = null
        column = null
    }
}

/*
 * Builds a column of two fixed notes and a My Matches button, then wraps its root in a transition
 * Scene on the caller's root. init() must run before createScene(). release() drops the column, so
 * createScene() throws until init() runs again. The views don't change after init().
 */
package drpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.transition.Scene
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase
import stackscenes.SceneColumn

/** Today's list was finished earlier: a note and a way to My Matches. */
class ViewedAllPresenter(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val viewModel: DailyRecommendationViewModel,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase
) : DRPresenter {

    private var column: SceneColumn? = null

    fun init() {
        val scene = SceneColumn(context)
        scene.text("You have seen all of today's matches", 18f)
        scene.text("Come back tomorrow for new ones", 14f)
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    /**
     * Each call makes a new Scene over the same root view that init() built.
     */
    fun createScene(sceneRoot: ViewGroup): Scene =
        Scene(sceneRoot, column?.root ?: throw IllegalStateException("init() first"))

    override fun release() {
        column = null
    }
}

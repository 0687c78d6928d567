/*
 * Builds a column with a heading, an initially empty time-left line and two buttons that open the
 * Search or My Matches panel through the tab position use case. init() must run before view(), and
 * setTimeLeft() has no effect until init() has stored the text view. release() drops both
 * references, so view() throws until init() runs again.
 */
package drpresenter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase
import stackscenes.SceneColumn
import stackscenes.timeLeftText

/** No recommendations yet, seen before: when the next ones come, and search meanwhile. */
class NoRecommendationWithSearchPresenter(
    private val context: Context,
    private val resources: Resources,
    private val inflater: LayoutInflater,
    private val viewModel: DailyRecommendationViewModel,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase
) : DRPresenter {

    private var column: SceneColumn? = null
    private var timeText: TextView? = null

    fun init() {
        val scene = SceneColumn(context)
        scene.text("Your matches for today are on their way", 18f)
        timeText = scene.text("", 14f)
        scene.button("Search for matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.SEARCH) }
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    fun setTimeLeft(timeLeft: Long) {
        // timeLeft is added to the epoch-millisecond clock, so it is read as milliseconds from
        // now; the sum is the absolute time that timeLeftText formats.
        timeText?.text = "Next matches in " + timeLeftText(System.currentTimeMillis() + timeLeft)
    }

    /**
     * Throws before init() and after release().
     */
    fun view(): View = column?.root ?: throw IllegalStateException("init() first")

    override fun release() {
        timeText = null
        column = null
    }
}

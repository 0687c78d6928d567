/*
 * Builds and drives the no-recommendation view. init must run before view(); setTimeLeft fixes the
 * end time, startTimer refreshes the countdown once a second on the main looper, and release stops
 * it and drops the views. The viewed listener runs on the first attach only when shouldReloadList
 * is set.
 */
package drpresenter

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase
import stackscenes.SceneColumn
import stackscenes.timeLeftText

/**
 * No recommendations yet: a countdown to the next ones (ticking each second once started) and a
 * way to My Matches. The viewed listener runs the first time the view is shown.
 */
class NoRecommendationPresenter(
    private val context: Context,
    private val resources: Resources,
    private val inflater: LayoutInflater,
    private val viewModel: DailyRecommendationViewModel,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase,
    private val shouldReloadList: Boolean
) : DRPresenter {

    private var column: SceneColumn? = null
    private var countdown: TextView? = null
    /**
     * Absolute end in epoch milliseconds, zero until setTimeLeft runs.
     */
    private var endTime = 0L
    private var onViewed: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            countdown?.text = timeLeftText(endTime)
            // Re-posts only while the end is still ahead, so the chain stops by itself; with 3500
            // ms left it runs at about 0, 1, 2, 3 and 4 seconds, the last past the end, then
            // stops.
            if (endTime > System.currentTimeMillis()) handler.postDelayed(this, 1000)
        }
    }

    fun init() {
        val scene = SceneColumn(context)
        scene.text("Your matches for today are being picked", 18f)
        countdown = scene.text("", 24f)
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        if (shouldReloadList) {
            scene.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Nulling after the call makes later re-attaches do nothing; a listener set
                    // after the first attach runs on the next one.
                    onViewed?.invoke()
                    onViewed = null
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        column = scene
    }

    fun setTimeLeft(timeLeft: Long) {
        // Stores an absolute end so each tick recomputes from the clock; 90000 ms set at 1000000
        // gives 1090000.
        endTime = System.currentTimeMillis() + timeLeft
        countdown?.text = timeLeftText(endTime)
    }

    fun setOnViewedListener(listener: () -> Unit) {
        onViewed = listener
    }

    fun startTimer() {
        // Removing first keeps repeated calls from running two tick chains.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    /**
     * Throws before init and after release, which clears the column.
     */
    fun view(): View = column?.root ?: throw IllegalStateException("init() first")

    override fun release() {
        handler.removeCallbacks(tick)
        onViewed = null
        countdown = null
        column = null
    }
}

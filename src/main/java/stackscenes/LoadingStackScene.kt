/*
 * Builds its column on inflate(). setLoadTime() stores the target time, and show() starts a
 * main-thread tick that rewrites the countdown each second until that time passes. The tick runs
 * only between show() and release(), which cancels it and drops the view and the retry callback.
 */
package stackscenes

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalvara.android.utils.constants.AppConstants
import matchestab.MatchesTabPositionUseCase

/**
 * Shown while the next daily recommendations are on their way: a countdown to [setLoadTime]'s
 * time, ticking each second while shown, and a retry button.
 */
class LoadingStackScene(
    private val context: Context,
    private val resources: Resources,
    private val inflater: LayoutInflater,
    private val matchesTabPositionUseCase: MatchesTabPositionUseCase
) : StackScene {

    private var column: SceneColumn? = null
    private var countdown: TextView? = null
    private var loadTime = 0L
    private var onRetry: (() -> Unit)? = null
    private var shown = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posts itself again one second later only while the target still lies ahead. Once the target
     * passes, the last run writes 00:00:00 and the ticking stops.
     */
    private val tick = object : Runnable {
        override fun run() {
            countdown?.text = timeLeftText(loadTime)
            if (loadTime > System.currentTimeMillis()) handler.postDelayed(this, 1000)
        }
    }

    override val rootView: View
        get() = column?.root ?: throw IllegalStateException("inflate() first")

    fun inflate() {
        val scene = SceneColumn(context)
        scene.text("Your next matches are on their way", 18f)
        countdown = scene.text("", 24f)
        scene.button("Retry") { onRetry?.invoke() }
        scene.button("View My Matches") { matchesTabPositionUseCase.openPanel(AppConstants.PANEL_ITEMS.MY_MATCHES) }
        column = scene
    }

    fun setLoadTime(timestamp: Long) {
        loadTime = timestamp
        countdown?.text = timeLeftText(timestamp)
        // Before show() only the text is set. Once shown, the pending tick is removed first, so a
        // new time never leaves two ticks posted.
        if (shown) {
            handler.removeCallbacks(tick)
            handler.post(tick)
        }
    }

    fun setOnRetry(onRetry: () -> Unit) {
        this.onRetry = onRetry
    }

    fun show() {
        shown = true
        // Removing first keeps a repeated show() from starting a second tick loop.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    override fun release() {
        shown = false
        handler.removeCallbacks(tick)
        onRetry = null
        countdown = null
        column = null
    }
}

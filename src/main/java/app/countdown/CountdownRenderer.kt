/*
 * Inflates a countdown tip into a parent, wires its two title images to dismiss and confirm events
 * on the view model, shows a pluralised count title, and slides the tip in from the bottom through
 * a scene transition. It then starts a countdown whose ticks write zero-padded minutes and seconds
 * into the binding and send warning events to the view model. Only one timer is kept in the field,
 * and detaching the tip's root cancels it.
 */
package app.countdown

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.timer.CountdownTimer
import app.timer.TimeFormatter
import countdown.CountdownEvent
import countdown.CountdownViewModel
import countdown.ScreenState
import insets.doOnApplyWindowInsets
import java.util.concurrent.TimeUnit
import ui.R
import ui.binding.EventTipBinding

internal class CountdownRenderer(
    private val viewModel: CountdownViewModel,
) {
    private val callbacks = TimeFormatter()

    private var timer: CountdownTimer? = null
    private var binding: EventTipBinding? = null

    /**
     * Each call inflates a fresh tip, so any earlier tip is swapped out by the scene change and
     * its detach listener cancels the timer.
     */
    fun render(state: ScreenState.Countdown, parent: ViewGroup) {
        EventTipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Pads the content by the top and bottom window insets
            root.doOnApplyWindowInsets { _, windowInsetsCompat, _ ->
                val top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top
                // The top padding comes from all system bars, but the bottom comes from navigation
                // bars only.
                val bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                mainContentLayout.setPadding(0, top, 0, bottom)
            }

            val context = parent.context

            stepsTitleLayout.firstImage.setOnClickListener {
                viewModel.onEvent(CountdownEvent.Dismiss)
            }

            stepsTitleLayout.secondImage.setOnClickListener {
                viewModel.onEvent(CountdownEvent.Confirm)
            }

            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            tipsTitle.text = context?.resources?.getQuantityString(
                R.plurals.event_count,
                state.count,
                state.count
            )

            root.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(view: View) {
                        // The listener removes itself, so the cleanup runs only once for this
                        // root.
                        root.removeOnAttachStateChangeListener(this)
                        timer?.cancel()
                        binding = null
                    }

                    override fun onViewAttachedToWindow(view: View) = Unit
                })

            // TransitionManager.go replaces the parent's current children with root and then plays
            // the transition.
            val scene = Scene(parent, root)
            val transition = Slide(Gravity.BOTTOM).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(root)
                // Only root and the view with id slide_target slide in; other views appear without
                // this animation.
                addTarget(R.id.slide_target)
            }
            TransitionManager.go(scene, transition)

            startTimer(this, state.endTimeMillis, state.count)
        }
    }

    private fun startTimer(binding: EventTipBinding, millis: Long, count: Int) {
        val totalSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(millis)
        // The previous timer is cancelled first so that an earlier countdown cannot keep writing
        // into a replaced binding.
        timer?.cancel()
        timer = CountdownTimer(
            millisInFuture = totalSeconds,
            onReset = {},
            onUpdate = { millis ->
                binding.stepsText.text =
                    callbacks.minutesPart(millis).toString().padStart(2, '0')
                binding.stepsCountText.text =
                    callbacks.secondsPart(millis).toString().padStart(2, '0')

                // Warns on every tick once 290 seconds or less remain
                if (millis <= 290_000L) {
                    // The count from the rendered state is passed through unchanged with each
                    // warning.
                    viewModel.onEvent(CountdownEvent.Warning(count = count))
                }
            },
        )
    }
}

package app.ui.minibar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import ui.binding.ActionsLayoutBinding
import countdown.CountdownEvent
import countdown.CountdownViewModel
import insets.doOnApplyWindowInsets
import resources.ViewIds

/**
 * Bottom bar with the countdown event actions, slid in from the bottom of its parent.
 */
class MiniBarView(private val viewModel: CountdownViewModel) {

    /** Inflates and displays the mini bar inside [parent]. */
    fun show(parent: ViewGroup) {
        // Not attached here; the scene below adds the root to parent when it is entered.
        val binding = ActionsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // setPadding replaces rather than adds, so repeated inset dispatches never stack;
        // horizontal padding is always zero.
        binding.root.doOnApplyWindowInsets { _, windowInsetsCompat, _ ->
            val top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.rootLayout.setPadding(0, top, 0, bottom)
        }

        // The minimize action is not offered on this bar.
        binding.topBar.firstImage.visibility = View.GONE

        binding.topBar.secondImage.setOnClickListener { viewModel.onEvent(CountdownEvent.Maximize) }

        // Animate bar sliding in from the bottom.
        val transitionScene = Scene(parent, binding.root)
        val slide = Slide(Gravity.BOTTOM).apply {
            setDuration(300L)
            setInterpolator(AccelerateDecelerateInterpolator())

            addTarget(binding.root)
            ViewIds.slideTarget.let { id ->
                addTarget(id)
            }
        }
        // Entering the scene removes every existing child of parent before adding the bar and
        // running the slide.
        TransitionManager.go(transitionScene, slide)
    }

}

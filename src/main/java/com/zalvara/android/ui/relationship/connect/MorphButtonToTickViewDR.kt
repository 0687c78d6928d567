package com.zalvara.android.ui.relationship.connect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.assameseshaadi.android.R

/**
 * A button that turns into a tick once its action is done: showTick swaps the button for the tick,
 * animateTick fades the tick in and reports its start and end.
 */
open class MorphButtonToTickViewDR @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val button = Button(context, attrs)
    val tick = ImageView(context).apply {
        setImageResource(R.drawable.relationship_tick)
        visibility = View.GONE
    }

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tick, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A tap lands on the inner button; it counts as a tap on this view, whose listener the
        // scene sets.
        button.setOnClickListener { performClick() }
    }

    fun showTick() {
        button.visibility = View.INVISIBLE
        tick.visibility = View.VISIBLE
    }

    fun animateTick(onStart: () -> Unit, onEnd: () -> Unit) {
        tick.startAnimation(AlphaAnimation(0f, 1f).apply {
            duration = DURATION
            setAnimationListener(Listener(onStart, onEnd))
        })
    }

    /** Shrinks the button away before the tick comes in. */
    protected fun shrinkButton(onEnd: () -> Unit) {
        button.startAnimation(ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = DURATION
            setAnimationListener(Listener({}, {
                button.visibility = View.INVISIBLE
                onEnd()
            }))
        })
    }

    private class Listener(val onStart: () -> Unit, val onEnd: () -> Unit) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = onStart()
        override fun onAnimationEnd(animation: Animation?) = onEnd()
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private companion object {
        const val DURATION = 250L
    }
}

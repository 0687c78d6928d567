package coachmark

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.assameseshaadi.android.R

/** Hears how the member left a coach mark: by tapping its target, or anywhere else. */
interface CoachMarkListener {
    fun onTargetClicked()

    fun onDismiss()
}

/**
 * Shows a coach mark: a dim layer over [container]'s screen with a hint, pointing at [target]. A
 * tap on the target closes it and reports [CoachMarkListener.onTargetClicked]; a tap elsewhere
 * closes it and reports [CoachMarkListener.onDismiss].
 */
object CoachMarkHelper {
    fun show(activity: Activity, target: View, container: View, listener: CoachMarkListener) {
        val root = activity.window.decorView as? ViewGroup ?: return
        val layer = FrameLayout(activity).apply {
            setBackgroundColor(Color.argb(170, 0, 0, 0))
            isClickable = true
        }
        val hint = TextView(activity).apply {
            setText(R.string.coach_mark_my_zalvara)
            setTextColor(Color.WHITE)
            textSize = 16f
            setPadding(48, 48, 48, 48)
        }
        layer.addView(hint, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = container.top
        })
        layer.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener true
            val bounds = Rect()
            target.getGlobalVisibleRect(bounds)
            root.removeView(layer)
            if (bounds.contains(event.rawX.toInt(), event.rawY.toInt())) listener.onTargetClicked() else listener.onDismiss()
            v.performClick()
            true
        }
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

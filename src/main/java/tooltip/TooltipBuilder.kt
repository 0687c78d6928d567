/*
 * Builds and shows a tooltip popup. The setters only store values; show() reads them all at once.
 * It inflates the layout, adds one TextView per item, sets up the window and its dismissal,
 * positions it against the anchor and then starts the animations. Calling show() again builds a
 * new window from the same settings.
 */
package tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.assameseshaadi.android.R

/**
 * A tooltip in a popup window next to an anchor view: a layout whose list (R.id.tooltip_items)
 * gets one line per item, opening above the anchor for gravity [TOP] and below it otherwise, with
 * a scale and fade-in on show.
 */
class TooltipBuilder(private val context: Context) {
    /**
     * Stays 0 until customView is called, and show() inflates this resource, so customView must
     * come first.
     */
    @LayoutRes private var layout: Int = 0
    private var items: List<String> = emptyList()
    /**
     * show() only checks for TOP, so any other value, not only BOTTOM, opens below the anchor.
     */
    private var gravity: Int = TOP
    private var anchor: View? = null
    private var textColor: Int? = null
    private var backgroundColor: Int? = null
    private var highlight: View? = null
    private var dismissOnInsideTouch: Boolean = true
    /**
     * With these defaults the content jumps from scale 0 to 1 with a zero duration and fades from
     * 1 to 1, so it shows at once with no visible animation.
     */
    private var scaleDuration = 0L
    private var scale = 1f
    private var fadeDuration = 0L
    private var fadeFrom = 1f
    private var fadeTo = 1f
    private var onDismiss: (() -> Unit)? = null

    fun customView(@LayoutRes layout: Int, items: List<String>) = apply { this.layout = layout; this.items = items }
    fun gravity(gravity: Int) = apply { this.gravity = gravity }
    fun anchorView(anchor: View) = apply { this.anchor = anchor }
    fun textColor(color: Int) = apply { textColor = color }
    fun backgroundColor(color: Int) = apply { backgroundColor = color }
    /** When [enabled], the anchor is drawn over its siblings while the tooltip is up. */
    fun highlightView(enabled: Boolean, view: View) = apply { highlight = if (enabled) view else null }
    fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }
    /**
     * Durations come in as Int milliseconds and are widened to Long for the animator.
     */
    fun scaleAnimation(durationMs: Int, scale: Float) = apply { scaleDuration = durationMs.toLong(); this.scale = scale }
    fun fadeAnimation(durationMs: Int, from: Float, to: Float) = apply { fadeDuration = durationMs.toLong(); fadeFrom = from; fadeTo = to }
    fun onDismissListener(listener: () -> Unit) = apply { onDismiss = listener }

    fun show(): PopupWindow {
        val content = LayoutInflater.from(context).inflate(layout, null)
        // If the layout has no R.id.tooltip_items, the items are skipped without error.
        content.findViewById<ViewGroup>(R.id.tooltip_items)?.let { list ->
            items.forEach { item ->
                list.addView(TextView(context).apply {
                    text = item
                    textColor?.let { setTextColor(it) }
                })
            }
        }
        // Passing true for focusable lets the window take input focus while it is shown.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        backgroundColor?.let { popup.setBackgroundDrawable(ColorDrawable(it)) }
        if (dismissOnInsideTouch) content.setOnClickListener { popup.dismiss() }
        // Runs on every dismissal, whether from an inside click or any other way the window
        // closes.
        popup.setOnDismissListener { onDismiss?.invoke() }
        highlight?.bringToFront()
        // With no anchor, the window is built but never shown, and the caller receives it unshown.
        val anchorView = anchor ?: return popup
        // The content is measured before it is laid out, because the above-anchor offset needs its
        // height.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // For example, an anchor 48 px tall with content 120 px tall gives yOff = -168. That lifts
        // the popup from below the anchor to just above it.
        val yOff = if (gravity == TOP) -(anchorView.height + content.measuredHeight) else 0
        popup.showAsDropDown(anchorView, 0, yOff, Gravity.START)
        content.alpha = fadeFrom
        // Scale starts at 0 so the animation below grows the content to `scale`.
        content.scaleX = 0f
        content.scaleY = 0f
        content.animate().alpha(fadeTo).setDuration(fadeDuration).start()
        content.animate().scaleX(scale).scaleY(scale).setDuration(scaleDuration).start()
        return popup
    }

    /**
     * TOP and BOTTOM are the values that gravity() expects.
     */
    companion object {
        /** Opens above the anchor. */
        const val TOP = 1
        /** Opens below the anchor. */
        const val BOTTOM = 0
    }
}

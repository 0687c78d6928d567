package io0

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** Builds a small popup tooltip next to an anchor view. */
class TooltipBuilder(private val context: Context) {
    private var layoutRes = 0
    private var text: CharSequence = ""
    private var position = 0
    private var backgroundColor = 0
    private var anchor: View? = null
    private var overlay = false
    private var modal = false
    private var paddingH = 0
    private var paddingV = 0

    /** The tooltip's layout; the text goes into its first TextView. */
    fun content(layoutRes: Int, text: CharSequence) = apply { this.layoutRes = layoutRes; this.text = text }

    /** 0 shows the tooltip above the anchor, anything else below it. */
    fun position(position: Int) = apply { this.position = position }

    fun backgroundColor(color: Int) = apply { backgroundColor = color }

    fun anchor(view: View) = apply { anchor = view }

    /** With overlay on, a touch anywhere outside (around the highlighted view) dismisses the tooltip. */
    fun overlay(enabled: Boolean, highlighted: View) = apply { overlay = enabled }

    /** A modal tooltip takes focus, so it must be dismissed before the screen reacts again. */
    fun modal(modal: Boolean) = apply { this.modal = modal }

    fun padding(horizontal: Int, vertical: Int) = apply { paddingH = horizontal; paddingV = vertical }

    fun build(): Tooltip {
        val anchorView = checkNotNull(anchor) { "anchor not set" }
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        firstText(view)?.text = text
        view.setPadding(paddingH, paddingV, paddingH, paddingV)
        view.background = ColorDrawable(backgroundColor)
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, modal)
        popup.isOutsideTouchable = overlay
        return Tooltip(popup, anchorView, position)
    }

    private fun firstText(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }

    class Tooltip internal constructor(val popup: PopupWindow, private val anchor: View, private val position: Int) {
        fun show() {
            popup.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val yOffset = if (position == 0) -(anchor.height + popup.contentView.measuredHeight) else 0
            popup.showAsDropDown(anchor, 0, yOffset)
        }
    }
}

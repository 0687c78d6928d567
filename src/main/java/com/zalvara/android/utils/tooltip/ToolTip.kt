package com.zalvara.android.utils.tooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.assameseshaadi.android.R

/**
 * A text tooltip in a popup window, shown under the view it is attached to. The layout's text view
 * is R.id.tooltip_txt.
 */
class ToolTip(private val context: Context) {
    private var content: View? = null
    private var gravity = Gravity.NO_GRAVITY
    private var anchor: View? = null
    private var dismissOnTouchOutside = false
    private var matchParent = false
    private var marginLeft = 0
    private var marginRight = 0
    private var background: Int? = null

    fun setLayoutResourceId(layout: Int, text: String) = apply {
        content = LayoutInflater.from(context).inflate(layout, null).also {
            it.findViewById<TextView>(R.id.tooltip_txt)?.text = text
        }
    }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setBackgroundColor(color: Int) = apply { background = color }

    fun setLocationByAttachedView(view: View) = apply { anchor = view }

    /** With [dismiss], a touch outside the popup closes it; [view] is the anchor it belongs to. */
    fun setTouchOutsideDismiss(dismiss: Boolean, view: View) = apply {
        dismissOnTouchOutside = dismiss
        if (anchor == null) anchor = view
    }

    fun setMatchParent(matchParent: Boolean) = apply { this.matchParent = matchParent }

    fun setMarginLeftAndRight(left: Int, right: Int) = apply {
        marginLeft = left
        marginRight = right
    }

    /** Shows the popup under the anchor; returns it, or null when there is no content or anchor. */
    fun show(): PopupWindow? {
        val view = content ?: return null
        val at = anchor ?: return null
        background?.let { view.setBackgroundColor(it) }
        view.setPadding(marginLeft, view.paddingTop, marginRight, view.paddingBottom)
        val width = if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        return PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = dismissOnTouchOutside
            setBackgroundDrawable(ColorDrawable(0))
            showAsDropDown(at, 0, 0, gravity)
        }
    }
}

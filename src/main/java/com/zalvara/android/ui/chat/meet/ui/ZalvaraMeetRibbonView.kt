package com.zalvara.android.ui.chat.meet.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The ribbon at the top of a screen that leads back to an ongoing video call. It stays hidden
 * while no call is on (setCallOngoing).
 */
class ZalvaraMeetRibbonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }

    /** Hears each change of the ribbon's own visibility. */
    interface VisibilityChangeListener {
        fun onVisibilityChanged(visibility: Int)
    }

    private var visibilityChangeListener: VisibilityChangeListener? = null

    fun setVisibilityChangeListener(listener: VisibilityChangeListener?) {
        visibilityChangeListener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) visibilityChangeListener?.onVisibilityChanged(visibility)
    }

    fun setCallOngoing(ongoing: Boolean) {
        visibility = if (ongoing) VISIBLE else GONE
    }
}

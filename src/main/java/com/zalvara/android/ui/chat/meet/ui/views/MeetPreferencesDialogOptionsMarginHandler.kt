package com.zalvara.android.ui.chat.meet.ui.views

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import utils.dpToPx

/** Spaces the video-call options of a settings list: a full-width row each, 12dp apart. */
class MeetPreferencesDialogOptionsMarginHandler {
    fun layoutParamsFor(position: Int, context: Context): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = if (position == 0) 0 else dpToPx(context, 12f)
        }
}

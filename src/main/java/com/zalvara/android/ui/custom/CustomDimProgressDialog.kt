package com.zalvara.android.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A spinner over the dimmed screen while a request runs; not cancelable unless the caller allows it. */
class CustomDimProgressDialog(context: Context?) : Dialog(requireNotNull(context)) {
    init {
        val frame = FrameLayout(this.context)
        frame.addView(ProgressBar(this.context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(frame)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.5f)
        setCancelable(false)
    }
}

/*
 * The content is built when the dialog is first created: a frame with the given background, 24dp
 * of padding and a spinner.
 */
package com.zalvara.android.ui.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes

/** A small untitled dialog holding a spinner on the given background. */
class CustomProgressDialog(context: Context, @DrawableRes private val backgroundRes: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // 24dp in pixels: at a density of 3 that is 72.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(FrameLayout(context).apply {
            setBackgroundResource(backgroundRes)
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
        })
    }
}

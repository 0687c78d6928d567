package com.zalvara.android.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's plain alert dialogs: built here, shown by the caller. */
object DialogUtils {

    /** One button; an empty title leaves the dialog without one. */
    @JvmStatic
    fun createSimpleInfoDialog(
        context: Context, title: String, message: String, button: String,
        listener: DialogInterface.OnClickListener
    ): AlertDialog = AlertDialog.Builder(context)
        .apply { if (title.isNotEmpty()) setTitle(title) }
        .setMessage(message)
        .setPositiveButton(button, listener)
        .create()

    /** A yes and a no button, each with its own listener; an empty title leaves none. */
    @JvmStatic
    fun createBinaryDialog(
        context: Context, title: String, message: String, positive: String, negative: String,
        positiveListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener
    ): AlertDialog = AlertDialog.Builder(context)
        .apply { if (title.isNotEmpty()) setTitle(title) }
        .setMessage(message)
        .setPositiveButton(positive, positiveListener)
        .setNegativeButton(negative, negativeListener)
        .create()
}

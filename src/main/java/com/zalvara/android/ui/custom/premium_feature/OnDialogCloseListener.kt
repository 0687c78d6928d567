package com.zalvara.android.ui.custom.premium_feature

/** Told when the premium feature dialog is dismissed, by any button. */
interface OnDialogCloseListener {
    fun onDialogClose()
}

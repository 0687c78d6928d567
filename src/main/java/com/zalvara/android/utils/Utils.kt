package com.zalvara.android.utils

import android.util.Log

/** Small app-wide helpers. */
object Utils {
    private const val TAG = "Zalvara"

    /** Whether [text] is missing, blank or the word "null". */
    @JvmStatic
    fun checkIfEmpty(text: String?): Boolean = text.isNullOrBlank() || text.trim() == "null"

    /** The field's text; "" when it has none. */
    @JvmStatic
    fun getText(editText: android.widget.EditText): String = editText.text?.toString() ?: ""

    /** Debug log line under the app's tag. */
    @JvmStatic
    fun showLog(message: String) {
        Log.d(TAG, message)
    }
}

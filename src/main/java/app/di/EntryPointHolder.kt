/*
 * Keeps one process-wide entry-point string, normalised on write and passed through
 * ZalvaraUtils.getBase64Decode on read.
 */
package app.di

import com.zalvara.android.utils.ZalvaraUtils

object EntryPointHolder {

    private val TAG = "EntryPointHolder"

    private var entryPoint: String? = null

    val decodedEntryPoint: String?
        get() {
            val entry = getEntryPoint()
            // Decoded again on every read; nothing is cached.
            val result = if (entry.isNullOrBlank()) null else ZalvaraUtils.getBase64Decode(entry)
            show("get base64: $result")
            return result
        }

    fun getEntryPoint(): String? {
        show("get: $entryPoint")
        return entryPoint
    }

    fun setEntryPoint(entry: String?) {

        // Stores null for null or blank input and trims anything else, so "  x " becomes "x" and "
        // " becomes null.
        entryPoint = if (entry.isNullOrBlank()) null else entry.trim()
        show("set: $entryPoint")
    }

    // Only builds the message; nothing is written anywhere
    fun show(s: String) {
        val message = "show: $s"
    }
}

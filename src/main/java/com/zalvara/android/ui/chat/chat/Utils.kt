package com.zalvara.android.ui.chat.chat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Date helpers of the chat screens. */
object Utils {
    private const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * The server time [date] ("yyyy-MM-dd HH:mm:ss", UTC) in epoch milliseconds; 0 when it is
     * empty or can't be read.
     */
    @JvmStatic
    fun getTimeInMillisec(date: String?): Long {
        if (date.isNullOrEmpty()) return 0L
        val format = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}

// Stand-in for Datadog's Android SDK (com.datadog.android.rum.GlobalRum and RumMonitor), which
// Maven Central does not serve: the monitor keeps the reported errors in memory instead of
// sending them.
package com.datadog.android.rum

import java.util.Collections

object GlobalRum {
    private val monitor = RumMonitor()

    @JvmStatic
    fun get(): RumMonitor = monitor
}

class RumMonitor {
    /** One error reported through [addError]. */
    data class Error(
        val message: String,
        val source: RumErrorSource,
        val throwable: Throwable?,
        val attributes: Map<String, Any?>
    )

    /** Errors reported so far, oldest first. */
    val errors: MutableList<Error> = Collections.synchronizedList(mutableListOf())

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        errors += Error(message, source, throwable, attributes)
    }
}

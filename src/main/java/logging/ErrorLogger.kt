package logging

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource

/** Reports errors that the app recovers from to the crash and error monitor. */
class ErrorLogger {
    fun log(e: Throwable) {
        GlobalRum.get().addError(e.message ?: e.javaClass.name, RumErrorSource.SOURCE, e, emptyMap())
    }
}

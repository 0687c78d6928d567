package helper

import android.content.Context

/** Keeps the application context for helpers that run without a screen. */
class ApplicationHelper(context: Context) {
    init {
        appContext = context.applicationContext
    }

    companion object {
        @JvmStatic
        var appContext: Context? = null
            private set
    }
}

package ondeck

import android.content.Context

/** The screen that an on-deck message is shown over. */
class ContextProvider(val context: Context)

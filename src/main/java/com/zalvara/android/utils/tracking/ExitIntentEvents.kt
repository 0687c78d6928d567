package com.zalvara.android.utils.tracking

/** Signs that the member is about to leave the app, and the start of a session they end. */
enum class ExitIntentEvents { SingleBackPress, DoubleBackPress, SessionStart }

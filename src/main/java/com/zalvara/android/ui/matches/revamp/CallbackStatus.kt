package com.zalvara.android.ui.matches.revamp

/** Where location tracking stands: not started, waiting for a fix, or done. */
enum class CallbackStatus {
    IDLE,
    CAPTURING,
    COMPLETED
}

package com.zalvara.android.ui.chat.meet.receivers

/** The media of a call. */
enum class CallType {
    Video,
}

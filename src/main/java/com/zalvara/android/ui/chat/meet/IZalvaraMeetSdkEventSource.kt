package com.zalvara.android.ui.chat.meet

/** Events of the meeting SDK's calls. */
interface IZalvaraMeetSdkEventSource {
    interface Events {
        interface MeetCall {
            /** Which side started the call. */
            enum class CallState { INCOMING, OUTGOING }
        }
    }
}

package com.zalvara.android.data.network.models

/** The contact service's answer model; only its error short codes are used here. */
class ViewContactSOA {
    class Status {
        /** Short codes the server sends in message_shortcode, in lower case. */
        enum class MessageShortCodes {
            REQUEST_CONNECT_LIMIT_EXCEEDED_FREE
        }
    }
}

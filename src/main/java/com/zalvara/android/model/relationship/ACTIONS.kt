package com.zalvara.android.model.relationship

/** Relationship actions one member takes on another; the lower-case name goes to the server. */
enum class ACTIONS {
    CONNECT,
    RECONNECT,
    ACCEPT,
    DECLINE
}

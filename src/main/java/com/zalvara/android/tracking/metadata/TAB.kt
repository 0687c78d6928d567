package com.zalvara.android.tracking.metadata

/** The home tab a tracked event happened on; sent by constant name. */
enum class TAB {
    MYSHAADI,
    MATCHES,
    INVITATIONS,
    CONVERSATIONS;

    /** The name that tracking sends. */
    val value: String
        get() = name
}

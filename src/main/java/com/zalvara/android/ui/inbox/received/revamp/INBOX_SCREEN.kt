package com.zalvara.android.ui.inbox.received.revamp

/** The invitation tabs, by the screen name tracking reports for each. */
enum class INBOX_SCREEN {
    RECEIVED, ACCEPTED, SENT, CONTACTS, REQUESTS, EXPIRED, DELETED
}

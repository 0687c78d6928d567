package com.zalvara.android.model.relationship

/** The member's actions on another profile; the lower-case name is the action sent to the server. */
enum class ACTIONS {
    CONNECT, RECONNECT, CANCEL, REMIND, ACCEPT, DECLINE, REPORT, DELETE, BLOCK
}

/** Who removed a relationship, sent with DELETE. */
enum class DELETED_BY { MEMBER, PROFILE }

enum class MembershipTagEnum { FREE, PREMIUM, PREMIUM_PLUS, VIP }

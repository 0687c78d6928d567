package com.zalvara.android.model.relationship

/** The member's actions on another profile; the lower-case name is the action sent to the server. */
enum class ACTIONS {
    CONNECT, RECONNECT, CANCEL, REMIND, ACCEPT, DECLINE, REPORT, DELETE, BLOCK
}

/** Who removed a relationship, sent with DELETE. */
enum class DELETED_BY { MEMBER, PROFILE }

/** Extra data sent with an action: the event journey that the member took the action from. */
data class MetaKey(val eventJourney: String? = null)

/** The server's answer to an action: which action on which profile, and the status it led to. */
data class ActionResponse(
    val actions: ACTIONS,
    val profileId: String,
    val status: RelationshipStatus,
)

enum class MembershipTagEnum { FREE, PREMIUM, PREMIUM_PLUS, VIP }

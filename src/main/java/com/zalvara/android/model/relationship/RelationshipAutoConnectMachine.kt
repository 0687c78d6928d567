package com.zalvara.android.model.relationship

/**
 * Which statuses a bulk interest can move on by itself: a profile not yet contacted (or filtered)
 * is connected, a cancelled or declined one reconnected. Every other status is left alone.
 */
class RelationshipAutoConnectMachine {

    fun canConnect(status: RelationshipStatus): Boolean = actionFor(status) != null

    fun getAction(status: RelationshipStatus): ACTIONS =
        actionFor(status) ?: throw IllegalArgumentException("no auto-connect from $status")

    private fun actionFor(status: RelationshipStatus): ACTIONS? = when (status) {
        RelationshipStatus.NOT_CONTACTED, RelationshipStatus.MEMBER_FILTERED -> ACTIONS.CONNECT
        RelationshipStatus.MEMBER_CANCELLED, RelationshipStatus.MEMBER_DECLINED -> ACTIONS.RECONNECT
        else -> null
    }
}

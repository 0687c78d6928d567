/*
 * Maps a user action on a profile, plus the current status, to the status that follows it, with no
 * stored state.
 */
package com.zalvara.android.model.relationship

class RelationshipStateMachine {

    fun queryForAction(actions:ACTIONS, status: RelationshipStatus): RelationshipStatus {
        when(actions) {
            ACTIONS.CONNECT, ACTIONS.RECONNECT -> {
                // Only connect-type actions read the current status: CONNECT on MEMBER_FILTERED
                // yields MEMBER_FILTERED_CONTACTED, while CONNECT on any other status yields
                // MEMBER_CONTACTED_TODAY.
                return if(status == RelationshipStatus.MEMBER_FILTERED) {
                    RelationshipStatus.MEMBER_FILTERED_CONTACTED
                } else {
                    RelationshipStatus.MEMBER_CONTACTED_TODAY
                }
            }
            // Cancel, remind, accept and decline each yield a fixed status, whatever status was
            // passed in.
            ACTIONS.CANCEL -> {
                return RelationshipStatus.MEMBER_CANCELLED
            }
            ACTIONS.REMIND -> {
                return RelationshipStatus.MEMBER_REMINDER_SENT
            }
            ACTIONS.ACCEPT -> {
                return RelationshipStatus.MEMBER_ACCEPTED
            }
            ACTIONS.DECLINE -> {
                return RelationshipStatus.MEMBER_DECLINED
            }
            // These actions leave the relationship status as it was.
            ACTIONS.REPORT, ACTIONS.DELETE, ACTIONS.BLOCK->{
                return status
            }
        }
    }
}

package com.zalvara.android.model.relationship

import com.zalvara.android.model.relationship.RelationshipStatus.*
import org.junit.Assert.assertEquals
import org.junit.Test

class RelationshipStateMachineTest {
    private val machine = RelationshipStateMachine()

    @Test
    fun eachActionLeadsToItsStatus() {
        assertEquals(MEMBER_CONTACTED_TODAY, machine.queryForAction(ACTIONS.CONNECT, NOT_CONTACTED))
        assertEquals(MEMBER_ACCEPTED, machine.queryForAction(ACTIONS.ACCEPT, PROFILE_CONTACTED))
        assertEquals(MEMBER_DECLINED, machine.queryForAction(ACTIONS.DECLINE, PROFILE_CONTACTED))
        assertEquals(MEMBER_REMINDER_SENT, machine.queryForAction(ACTIONS.REMIND, MEMBER_CONTACTED))
        assertEquals(MEMBER_CANCELLED, machine.queryForAction(ACTIONS.CANCEL, MEMBER_CONTACTED_TODAY))
        assertEquals(PROFILE_CONTACTED, machine.queryForAction(ACTIONS.BLOCK, PROFILE_CONTACTED))
    }

    @Test
    fun connectingAFilteredMemberStaysFiltered() {
        assertEquals(MEMBER_FILTERED_CONTACTED, machine.queryForAction(ACTIONS.RECONNECT, MEMBER_FILTERED))
        assertEquals(MEMBER_CONTACTED_TODAY, machine.queryForAction(ACTIONS.CONNECT, PROFILE_FILTERED))
    }
}

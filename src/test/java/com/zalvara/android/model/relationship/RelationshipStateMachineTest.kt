/*
 * Checks RelationshipStateMachine.queryForAction for one status pair per action.
 */
package com.zalvara.android.model.relationship

import com.zalvara.android.model.relationship.RelationshipStatus.*
import org.junit.Assert.assertEquals
import org.junit.Test

class RelationshipStateMachineTest {
    @Test
    fun eachActionLeadsToItsStatusAndFilteredConnectsStayFiltered() {
        val m = RelationshipStateMachine()
        assertEquals(MEMBER_CONTACTED_TODAY, m.queryForAction(ACTIONS.CONNECT, NOT_CONTACTED))
        assertEquals(MEMBER_FILTERED_CONTACTED, m.queryForAction(ACTIONS.RECONNECT, MEMBER_FILTERED))
        assertEquals(MEMBER_ACCEPTED, m.queryForAction(ACTIONS.ACCEPT, PROFILE_CONTACTED))
        assertEquals(MEMBER_DECLINED, m.queryForAction(ACTIONS.DECLINE, PROFILE_CONTACTED))
        assertEquals(MEMBER_REMINDER_SENT, m.queryForAction(ACTIONS.REMIND, MEMBER_CONTACTED))
        assertEquals(MEMBER_CANCELLED, m.queryForAction(ACTIONS.CANCEL, MEMBER_CONTACTED_TODAY))
        // BLOCK from PROFILE_CONTACTED returns the status unchanged.
        assertEquals(PROFILE_CONTACTED, m.queryForAction(ACTIONS.BLOCK, PROFILE_CONTACTED))
    }
}

/*
 * Checks that PendingAction keeps only action names that match a ProfileInteractionOptions entry,
 * so an unknown name such as "wave" reads back as null, and that storing null clears the action
 * for that profile.
 */
package com.zalvara.android.ui.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PendingActionTest {
    @Test
    fun storesKnownActionsAndForgetsOnNull() {
        val pending = PendingAction()
        pending.storeAction("P1", "REMIND")
        pending.storeAction("P2", "wave")
        assertEquals(PendingAction.ProfileInteractionOptions.REMIND, pending.getAction("P1"))
        assertNull(pending.getAction("P2"))
        pending.storeAction("P1", null)
        assertNull(pending.getAction("P1"))
    }
}

package relationship

import journey.EventJourney
import android.os.Looper
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.TestNetwork
import stub.backend.MeetEventRoutes.MEMBER
import stub.backend.RelationshipRoutes

@RunWith(RobolectricTestRunner::class)
class DefaultRelationshipRepositoryTest {
    private val backend = Backend.start()
    private val repo = DefaultRelationshipRepository(TestNetwork.retrofit(backend).get(), TestNetwork.headers,
        TestNetwork.prefs().get(), CoroutineScope(Dispatchers.IO))

    @After
    fun stop() = backend.stop()

    private fun act(action: ACTIONS, profile: String): Resource<ActionResponse> = runBlocking {
        val answer = CompletableDeferred<Resource<ActionResponse>>()
        repo.performAction(action, profile, MetaKey(EventJourney("listing")), { answer.complete(it) })
        answer.await().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun acceptingAnInterestChangesItOnTheServerAndLocally() {
        val result = act(ACTIONS.ACCEPT, RelationshipRoutes.INVITING)
        assertEquals(RelationshipStatus.MEMBER_ACCEPTED, result.data?.status)
        assertEquals("MEMBER_ACCEPTED", backend.table("relationships")["$MEMBER:${RelationshipRoutes.INVITING}"])
        assertEquals(RelationshipStatus.MEMBER_ACCEPTED, repo.getData(RelationshipRoutes.INVITING).value?.relationshipStatus)
        assertEquals(RelationshipStatus.MEMBER_ACCEPTED, runBlocking { repo.fetchStatus(RelationshipRoutes.INVITING) })
    }

    @Test
    fun connectRemindCancelAndBlockFollowTheServer() {
        assertEquals(RelationshipStatus.MEMBER_CONTACTED_TODAY, act(ACTIONS.CONNECT, "P300").data?.status)
        assertEquals(RelationshipStatus.MEMBER_REMINDER_SENT, act(ACTIONS.REMIND, RelationshipRoutes.INVITED).data?.status)
        assertEquals(RelationshipStatus.MEMBER_CANCELLED, act(ACTIONS.CANCEL, RelationshipRoutes.INVITED).data?.status)
        assertEquals(RelationshipStatus.MEMBER_BLOCKED, act(ACTIONS.BLOCK, "P300").data?.status)
        assertEquals("listing", backend.table("relationship_actions")["$MEMBER:P300"]!!.let {
            com.google.gson.JsonParser.parseString(it).asJsonObject["event_journey"].asString })
    }

    @Test
    fun aRefusedActionKeepsTheStatusAndCarriesTheServersReason() {
        val result = act(ACTIONS.DECLINE, "P300")
        assertEquals(Status.UNSUCCESSFUL, result.status)
        assertEquals("action_not_allowed", result.errorModel?.message_shortcode)
        assertEquals(RelationshipStatus.NOT_CONTACTED, repo.getData("P300").value?.relationshipStatus)
        // Reminding twice, or on the day of the interest, is refused too.
        act(ACTIONS.CONNECT, "P300")
        assertEquals(Status.UNSUCCESSFUL, act(ACTIONS.REMIND, "P300").status)
    }

    @Test
    fun premiumIsWhatTheServerReports() = runBlocking {
        assertFalse(repo.isCurrentMemberPremium())
        backend.table("members")[MEMBER] = "premium"
        repo.fetchRelationships(listOf("P300"))
        assertEquals(true, repo.isCurrentMemberPremium())
    }
}

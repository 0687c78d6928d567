/*
 * Gets the RelationshipRepository built by the app's object graph after the API base URL points at
 * a local Backend, and runs relationship actions against the Backend's routes. act() waits for
 * each action's callback while idling the main looper, and the test then checks the Backend's
 * swipe_status table and the repository's local LiveData. INVITING and INVITED are profile ids
 * from the Backend's routes.
 */
package relationship

import app.di.AppGraphModule
import app.di.InjectorHolder
import app.di.ObjectGraph
import app.relationship.RelationshipRepository
import journey.EventJourney
import android.os.Looper
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.*
import com.zalvara.android.model.relationship.RelationshipStatus.*
import kotlinx.coroutines.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import listing.LocalBulkConnectsUsecase
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.detail.ProfileRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.bulk_interest
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.TestNetwork
import stub.backend.MeetEventRoutes.MEMBER
import stub.backend.RelationshipRoutes.INVITED
import stub.backend.RelationshipRoutes.INVITING

@RunWith(RobolectricTestRunner::class)
class DefaultRelationshipRepositoryTest {
    /**
     * Runs inside also, before the repo field below reads the graph, since property initialisers
     * run in order.
     */
    private val backend = Backend.start().also {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, 0).edit()
            .putString(AppGraphModule.API_BASE_URL, it.baseUrl()).commit()
        TestNetwork.prefs().get()
    }
    /** The app's one store, as its graph (RelationshipModule) builds it for the signed-in member. */
    private val repo = (InjectorHolder.injector.javaClass.getDeclaredField("objects").apply { isAccessible = true }
        .get(InjectorHolder.injector) as ObjectGraph).get(RelationshipRepository::class.java)

    @After
    fun stop() = backend.stop()

    private fun act(action: ACTIONS, profile: String): Resource<ActionResponse> {
        var answer: Resource<ActionResponse>? = null
        repo.performAction(action, profile, MetaKey(EventJourney("listing")), { answer = it })
        // Up to 200 rounds of idle plus a 10 ms sleep, about 2 s in all. Rounds after the answer
        // arrives do nothing, and with no answer the !! below fails.
        repeat(200) { if (answer == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // One more idle runs queued main-looper work, so local state is current before assertions.
        return answer!!.also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun actionsChangeTheStatusOnTheServerAndLocally() {
        assertEquals(MEMBER_ACCEPTED, act(ACTIONS.ACCEPT, INVITING).data?.status)
        // The Backend keys its status row by member and profile joined with a colon.
        assertEquals("member_accepted", backend.table("swipe_status")["$MEMBER:$INVITING"])
        assertEquals(MEMBER_ACCEPTED, repo.getData(INVITING).value?.relationshipStatus)
        assertEquals(MEMBER_REMINDER_SENT, act(ACTIONS.REMIND, INVITED).data?.status)
        assertEquals(MEMBER_CANCELLED, act(ACTIONS.CANCEL, INVITED).data?.status)
        // CONNECT on P300 gives contacted-today; BLOCK then replaces it, and fetchStatus reads the
        // block back.
        assertEquals(MEMBER_CONTACTED_TODAY, act(ACTIONS.CONNECT, "P300").data?.status)
        assertEquals(MEMBER_BLOCKED, act(ACTIONS.BLOCK, "P300").data?.status)
        assertEquals(MEMBER_BLOCKED, runBlocking { repo.fetchStatus("P300") })
    }

    @Test
    fun aRefusedActionKeepsTheStatusAndCarriesTheReason() {
        val result = act(ACTIONS.DECLINE, "P300")
        // A refusal comes back as UNSUCCESSFUL, not ERROR, and leaves P300 not contacted.
        assertEquals(Status.UNSUCCESSFUL, result.status)
        assertEquals("action_not_allowed", result.errorModel?.message_shortcode)
        assertEquals(NOT_CONTACTED, repo.getData("P300").value?.relationshipStatus)
        act(ACTIONS.CONNECT, "P300")
        assertEquals(Status.UNSUCCESSFUL, act(ACTIONS.REMIND, "P300").status) // not on the day it was sent
    }

    @Test
    fun premiumIsWhatTheServerReports() = runBlocking {
        assertFalse(repo.isCurrentMemberPremium())
        backend.table("members")[MEMBER] = "premium"
        // The Backend's members table changes first, then fetchRelationships runs before the
        // premium check.
        repo.fetchRelationships(listOf("P300"))
        assertTrue(repo.isCurrentMemberPremium())
    }

    @Test
    fun bulkConnectsMoveOnlyTheProfilesThatCanBeConnected() = runBlocking {
        val profiles = object : ProfileRepository {
            // Only the bulk_interest type returns profiles: P300 and INVITING.
            override suspend fun getProfiles(type: ProfileTypeConstants) =
                if (type == bulk_interest) listOf("P300", INVITING) else emptyList()
        }
        LocalBulkConnectsUsecase(RelationshipAutoConnectMachine(), RelationshipStateMachine(), profiles, repo).applyConnects()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MEMBER_CONTACTED_TODAY, repo.getData("P300").value?.relationshipStatus)
        assertEquals(PROFILE_CONTACTED, repo.getData(INVITING).value?.relationshipStatus)
    }
}

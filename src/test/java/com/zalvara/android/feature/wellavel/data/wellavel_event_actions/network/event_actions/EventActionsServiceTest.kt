/*
 * Two services are built by their factories against one Backend: actions.send changes the state
 * that status.getEventStatus then reports. Results are NetworkResult values, and each cast to
 * Success or Error fails with a ClassCastException when the other variant comes back.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_actions.network.event_actions

import com.zalvara.android.feature.wellavel.data.wellavel_event_status.repository.network.EventStatusServiceFactory
import com.zalvara.android.feature.wellavel.data.wellavel_stoppage.network.FenteRioStoppageRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NetworkResult
import start.Backend
import start.TestNetwork

@RunWith(RobolectricTestRunner::class)
class EventActionsServiceTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Both services are built in field initializers, after backend above has started.
     */
    private val actions = EventActionsServiceFactory.create(TestNetwork.retrofit(backend), TestNetwork.headers, TestNetwork.prefs()).get()
    private val status = EventStatusServiceFactory.create(TestNetwork.retrofit(backend), TestNetwork.headers, TestNetwork.prefs()).get()

    @Test
    fun interestedAcceptsTheInvitationThatStatusThenReports() = runBlocking {
        assertEquals("invited", (status.getEventStatus(101) as NetworkResult.Success).data.invitationStatus)
        assertEquals(NetworkResult.Success(Unit), actions.send(FenteRioStoppageRequest("fyi", "interested", "101")))
        val now = (status.getEventStatus(101) as NetworkResult.Success).data
        assertEquals("accepted", now.invitationStatus)
        assertEquals("upcoming", now.status)
    }

    @Test
    fun unknownEventIsAnErrorWithItsCode() = runBlocking {
        // The event id "null" and the unknown id 999 both come back as Error with code 404.
        assertEquals(404, (actions.send(FenteRioStoppageRequest("fyi", "interested", "null")) as NetworkResult.Error).code)
        assertEquals(404, (status.getEventStatus(999) as NetworkResult.Error).code)
    }
}

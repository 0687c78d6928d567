/*
 * Tests the event-listing service with bucket A. Event 103 is added to the backend, starting 9000
 * s and ending 12000 s from now, with an invitation, before the service's fetch and fetchPage are
 * called for the most_relevant and confirmed lists.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NetworkResult
import start.Backend
import start.TestNetwork
import stub.backend.MeetEventRoutes

@RunWith(RobolectricTestRunner::class)
class EventListingApiTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private val api = EventListingServiceFactory.create(
        TestNetwork.retrofit(backend), TestNetwork.headers, TestNetwork.prefs(), { ExperimentBucket.A }).get()

    @Test
    fun fetchAndFetchPageMapThePagesOfTheAskedList() = runBlocking {
        // Event times are stored in seconds since the epoch, hence the division.
        val now = System.currentTimeMillis() / 1000
        backend.table("meet_events")["103"] = MeetEventRoutes.event(103, "Late meet", "upcoming", now + 9000, now + 12000).toString()
        backend.table("meet_event_invitations")["${MeetEventRoutes.MEMBER}:103"] = "invited"

        // Fetching most_relevant with "1" returns only event 101, yet totalCount 2 and hasMore
        // show that 103 exists.
        val first = (api.fetch("most_relevant", "1") as NetworkResult.Success).data
        assertEquals("most_relevant", first.listType)
        assertEquals(listOf(101), first.events.map { it.eventId })
        assertEquals(2, first.totalCount)
        assertTrue(first.hasMore)

        // fetchPage with page 1 returns both events, and the recorded query shows page=1 and
        // limit_per_page=10.
        val second = (api.fetchPage("most_relevant", 1) as NetworkResult.Success).data
        assertEquals(listOf(101, 103), second.events.map { it.eventId })
        assertEquals("type=meet_event_invitation_list&list_type=most_relevant&page=1&limit_per_page=10",
            backend.table("meet_event_queries")["meet_event_invitation_list"])

        // The confirmed list holds only event 102.
        val confirmed = (api.fetch("confirmed", "10") as NetworkResult.Success).data
        assertEquals(listOf(102), confirmed.events.map { it.eventId })
    }
}

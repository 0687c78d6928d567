/*
 * A single test loads the event detail page from the Backend and checks its URL and its one FAQ
 * answer.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details.network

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
class EventDetailsServiceTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun loadsTheDetailPageContent() = runBlocking {
        val service = EventDetailsServiceFactory.create(TestNetwork.retrofit(backend), TestNetwork.headers, TestNetwork.prefs()).get()
        val content = (service.getDetailPageContent() as NetworkResult.Success).data
        assertEquals("https://live.local/events/next", content.eventUrl)
        // single() also fails unless there is exactly one FAQ.
        assertEquals("Five minutes.", content.faqs.single().answer)
    }
}

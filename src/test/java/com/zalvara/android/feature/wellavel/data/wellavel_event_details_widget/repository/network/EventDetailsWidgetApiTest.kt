/*
 * Tests the event-details widget service. api() builds it against a given backend, with a lambda
 * that supplies the experiment bucket. The backend records each request's query string in
 * meet_event_queries under its type, so the tests can check what was asked as well as what came
 * back.
 */
package com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NetworkResult
import start.Backend
import start.TestNetwork
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class EventDetailsWidgetApiTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private fun api(backend: StubBackend, bucket: ExperimentBucket) = EventDetailsWidgetServiceFactory.create(
        TestNetwork.retrofit(backend), TestNetwork.headers, TestNetwork.prefs(), { bucket }).get()

    @Test
    fun fetchesTheMembersNextEvent() = runBlocking {
        val result = api(backend, ExperimentBucket.A).fetch() as NetworkResult.Success
        assertEquals(101, result.data.event?.id)
        assertEquals("invited", result.data.member?.invitationStatus)
        assertEquals("type=meet_event", backend.table("meet_event_queries")["meet_event"])
    }

    @Test
    fun bucketBAsksForTheCallLogCount() = runBlocking {
        api(backend, ExperimentBucket.B).fetch()
        assertEquals("type=meet_event&fieldset=call_log_count", backend.table("meet_event_queries")["meet_event"])
    }

    @Test
    fun httpErrorBecomesAnErrorWithItsCode() = runBlocking {
        // The path pattern matches any request under /api/meetevent/ and answers 503.
        val failing = StubBackend().route("GET", "/api/meetevent/.*") { _, _, _, _ ->
            StubBackend.Response(503, "{\"error\":\"down\"}")
        }.start()
        val result = api(failing, ExperimentBucket.A).fetch() as NetworkResult.Error
        // The server is stopped before the assertions, so it is stopped even when one of them
        // fails.
        failing.stop()
        assertEquals(503, result.code)
        // An HTTP failure keeps its status code and gets the reason "http".
        assertEquals("http", result.error.reason)
    }
}

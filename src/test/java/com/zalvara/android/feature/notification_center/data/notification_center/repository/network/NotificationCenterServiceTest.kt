/*
 * Runs NotificationCenterService, built by its factory, against the stub backend. It checks that
 * marking notifications read changes what a later list call reports. markRead answers with how
 * many notifications it changed, so unknown ids and ones already read add nothing.
 */
package com.zalvara.android.feature.notification_center.data.notification_center.repository.network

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
class NotificationCenterServiceTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private val service = NotificationCenterServiceFactory.create(TestNetwork.retrofit(backend), TestNetwork.headers).get()

    @Test
    fun markingReadChangesWhatTheListShows() = runBlocking {
        val before = (service.getNotifications() as NetworkResult.Success).data
        assertEquals(listOf("n1" to false, "n2" to false), before.map { it.id to it.read })
        // n2 is the one known, unread id, so the count is 1; gone matches nothing.
        assertEquals(NetworkResult.Success(1), service.markRead(listOf("n2", "gone")))
        // n2 is already read, so the second call changes nothing and answers 0.
        assertEquals(NetworkResult.Success(0), service.markRead(listOf("n2")))
        assertEquals(listOf(false, true), (service.getNotifications() as NetworkResult.Success).data.map { it.read })
    }
}

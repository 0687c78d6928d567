package com.zalvara.android.feature.location_capture.data.location_capture.repository.network

import android.location.Location
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerAPI
import kotlinx.coroutines.runBlocking
import locationcapture.CapturedLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NetworkResult
import start.Backend
import start.TestNetwork
import stub.backend.MatchesRoutes.MEMBER

@RunWith(RobolectricTestRunner::class)
class LocationCaptureServiceTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun capturedLocationIsStoredAndEndsTheNearMePrimingLayer() = runBlocking {
        val service = LocationCaptureServiceFactory.create(TestNetwork.retrofit(backend), TestNetwork.prefs(), TestNetwork.headers).get()
        val location = Location("gps").apply { latitude = 19.07; longitude = 72.87 }
        assertEquals(true, (service.captureLocation(CapturedLocation(location)) as NetworkResult.Success).data)
        assertTrue(backend.table("member_locations")[MEMBER]!!.contains("72.87"))
        val layer = NearMePrimingLayerAPI(TestNetwork.retrofit(backend).get(), TestNetwork.headers).fetchPrimingLayer(MEMBER, "matches")
        assertEquals(false, layer.data?.data?.nearMePrimingLayer)
    }
}

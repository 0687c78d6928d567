/*
 * Tests the near-me priming layer's view model, item inserter and location capture against local
 * backends. fetch wires the real API client, a coach-mark coordinator for the given experiment
 * bucket and the shared prefs into a view model. It runs the test's check before fetching for
 * matches, idles the main looper, stops the server and returns the final state. The prefs object
 * is shared between the view model and the assertions, so flags the fetch changes are visible to
 * the test.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location
import android.os.Looper
import com.zalvara.android.feature.location_capture.data.location_capture.repository.network.LocationCaptureServiceFactory
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.A
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.B
import matchitems.NearMeLocationVocItem
import kotlinx.coroutines.Dispatchers.Unconfined
import kotlinx.coroutines.runBlocking
import locationcapture.CapturedLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkResult
import start.Backend
import start.TestNetwork
import stub.backend.MatchesRoutes.MEMBER
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class NearMePrimingLayerViewModelTest {
    private val prefs = FakePreferenceHelper(memberLogin = MEMBER)

    private fun fetch(bucket: ExperimentBucket, server: StubBackend, check: (NearMePrimingLayerViewModel) -> Unit): NearMePrimingState? {
        val api = NearMePrimingLayerAPI(TestNetwork.retrofit(server).get(), TestNetwork.headers)
        val coordinator = NearMeCoachMarkCoordinator(PreferenceHelperHolder(prefs), PrimingLayerExperimentCase(bucket))
        // All four dispatchers are Unconfined, so launched work starts on the calling thread, and
        // idling the looper then runs anything posted to the main thread.
        val vm = NearMePrimingLayerViewModel(coordinator, api, prefs, AppCoroutineDispatchers(Unconfined, Unconfined, Unconfined, Unconfined))
        check(vm)
        vm.fetchNearMePrimingLayerInfo("matches")
        shadowOf(Looper.getMainLooper()).idle()
        // The server is stopped inside fetch, so each call needs its own server.
        server.stop()
        return vm.state.value
    }

    @Test
    fun fetchesTheLayerClearsTheNewUserFlagAndDismissMarksTheCoachMark() {
        // Bucket C: before fetching, the layer should show and location and permission both read
        // true. Dismissing then clears the permission flag.
        val state = fetch(ExperimentBucket.C, Backend.start()) {
            assertTrue(it.shouldShowPrimingLayer() && it.isLocationEnabled && it.isPermissionGranted)
            it.onPrimingLayerDismissed()
            assertEquals(false, it.isPermissionGranted)
        }
        // The fetch must end in Success(true) and clear the new-user flag to false.
        assertEquals(Success(true) to false, state to prefs.showPrimingLayerForNewUser())
    }

    @Test
    fun layerOffOutsideBucketsBAndCAndErrorsPostTheErrorState() {
        // In bucket A the layer is off and location reads false. Against this backend the fetch
        // posts NearMeErrorState and the new-user flag stays true.
        val state = fetch(A, StubBackend().start()) { assertEquals(false, it.shouldShowPrimingLayer() || it.isLocationEnabled) }
        assertTrue(state is NearMeErrorState)
        assertEquals(true, prefs.showPrimingLayerForNewUser())
    }

    @Test
    fun nearMeRowsGoInOnlyForBucketBAndAnIndexInsideTheList() {
        val items = listOf(ProfileId("a"), ProfileId("b"))
        // NearMeItemInserter(B, A) puts the location item at index 1, between a and b, but adds no
        // separator. With NearMeItemInserter(B, B) and index 2, which equals the list size, the
        // list comes back unchanged.
        assertEquals(listOf(ProfileId("a"), NearMeLocationVocItem, ProfileId("b")), NearMeItemInserter(B, A).insertNearMeLocationVoc(items, 1))
        assertEquals(items, NearMeItemInserter(B, A).insertMyMatchesSeparator(items, 1))
        assertEquals(items, NearMeItemInserter(B, B).insertNearMeLocationVoc(items, 2))
    }

    @Test
    fun capturedLocationIsStoredAndEndsThePrimingLayer() = runBlocking {
        val backend = Backend.start()
        val service = LocationCaptureServiceFactory.create(TestNetwork.retrofit(backend), TestNetwork.prefs(), TestNetwork.headers).get()
        val location = Location("gps").apply { latitude = 19.07; longitude = 72.87 }
        // The cast fails unless capture returns NetworkResult.Success, whose data must be true.
        assertEquals(true, (service.captureLocation(CapturedLocation(location)) as NetworkResult.Success).data)
        // The member's stored location string must contain the sent longitude.
        assertTrue(backend.table("member_locations")[MEMBER]!!.contains("72.87"))
        // After the capture, a bucket B fetch on the same backend yields Success(false).
        assertEquals(Success(false), fetch(ExperimentBucket.B, backend) {})
    }
}

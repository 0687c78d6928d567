package com.zalvara.android.ui.matches.revamp.nearme

import android.os.Looper
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.TestNetwork
import stub.backend.MatchesRoutes.MEMBER
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class NearMePrimingLayerViewModelTest {
    private val backend = Backend.start()
    private val prefs = FakePreferenceHelper(memberLogin = MEMBER)
    private val io = Dispatchers.Unconfined

    @After
    fun stop() = backend.stop()

    private fun viewModel(bucket: ExperimentBucket, server: StubBackend = backend) = NearMePrimingLayerViewModel(
        NearMeCoachMarkCoordinator(PreferenceHelperHolder(prefs), PrimingLayerExperimentCase(bucket)),
        NearMePrimingLayerAPI(TestNetwork.retrofit(server).get(), TestNetwork.headers),
        prefs,
        AppCoroutineDispatchers(io, io, io, io)
    )

    private fun fetch(vm: NearMePrimingLayerViewModel): NearMePrimingState? {
        vm.fetchNearMePrimingLayerInfo("matches")
        shadowOf(Looper.getMainLooper()).idle()
        return vm.state.value
    }

    @Test
    fun fetchesTheLayerAndClearsTheNewUserFlag() {
        val vm = viewModel(ExperimentBucket.C)
        assertTrue(vm.shouldShowPrimingLayer() && vm.isLocationEnabled && vm.isPermissionGranted)
        assertEquals(Success(true), fetch(vm))
        assertEquals(false, vm.shouldShowPrimingLayer())
        vm.onPrimingLayerDismissed()
        assertEquals(false, vm.isPermissionGranted)
    }

    @Test
    fun layerOffOutsideBucketsBAndCAndErrorsPostTheErrorState() {
        assertEquals(false, viewModel(ExperimentBucket.A).shouldShowPrimingLayer())
        assertEquals(false, viewModel(ExperimentBucket.B).isLocationEnabled)
        val noRoutes = StubBackend().start()
        assertTrue(fetch(viewModel(ExperimentBucket.B, noRoutes)) is NearMeErrorState)
        noRoutes.stop()
        assertEquals(true, prefs.showPrimingLayerForNewUser())
    }
}

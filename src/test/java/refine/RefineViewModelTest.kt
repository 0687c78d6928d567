/*
 * Calls RefineViewModel directly, without a backend. Applied refine data becomes a one-shot state
 * that consume resets to idle, and profile ids join removedProfiles from successful action
 * responses or from removeProfile.
 */
package refine

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefineViewModelTest {
    @Test
    fun appliedRefineIsEmittedOnceThenConsumed() {
        val model = RefineViewModel()
        val data = MatchesRefineData("Within 10 km", false)
        model.applyRefine(data)
        // The applied state holds the same data object until it is consumed.
        assertEquals(RefineApplied(data), model.getRefineState().value)
        model.consumeRefineState()
        assertEquals(RefineIdle, model.getRefineState().value)
    }

    @Test
    fun onlySuccessfulActionsTakeTheProfileOut() {
        val model = RefineViewModel()
        // Error and loading responses leave removedProfiles unchanged; only the success for P3
        // adds its id.
        model.handleActionResponse(Resource.error("failed", ActionResponse("P1", ACTIONS.CONNECT)))
        model.handleActionResponse(Resource.loading(ActionResponse("P2", ACTIONS.CONNECT)))
        model.handleActionResponse(Resource.success(ActionResponse("P3", ACTIONS.CONNECT)))
        assertEquals(setOf("P3"), model.removedProfiles)
        // removeProfile adds an id directly, with no action response.
        model.removeProfile("P4")
        assertTrue("P4" in model.removedProfiles)
    }
}

/*
 * Tests SwipeDRContainerViewModel's swipe handling on the daily recommendation stack against the
 * stub backend. It covers five cases: a right swipe is held until the undo queue is committed,
 * undo reverts it, a connect limit reverts only the refused card, the error continuation skips
 * blank messages, and the tutorial requests the stack demo. Each instance subscribes to both
 * flows, loads DRRepo and initialises matches before any test runs. Assertions read both the
 * emissions in seen and the backend's tables.
 */
package app.velsara.viewmodel

import app.matches.swipe.RelationshipAction
import app.undo.UndoRequest
import beltevan.SwipeTestBed
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.model.daily_recommendation.*
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.daily_recommendations
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import journey.EventJourney
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recent.RecentProfileRepository
import stub.backend.SwipeRoutes
import switcher.SwipeStackManager
import undo.PendingActionData

@RunWith(RobolectricTestRunner::class)
class SwipeDRContainerViewModelTest : SwipeTestBed() {
    private val drRepo = DRRepo(api, profiles)
    private val counts = CountsRepository()
    private val connected = RecentProfileRepository()
    private val vm = SwipeDRContainerViewModel(
        predictor, profiles, undo, connected, { }, provider, ProfileOptionUseCase(api, scope), counts,
        DailyRecommendationUseCase(drRepo, org.robolectric.RuntimeEnvironment.getApplication()), SwipeStackManager(FakePreferenceHelper(), ExperimentBucket.A), { }, drRepo, noValueProp
    )

    init {
        merge(vm.getMatchFlow(), vm.getStatusFlow()).onEach { seen += it }.launchIn(scope)
        scope.launch { drRepo.load() }
        vm.dispatchAction(InitialiseMatches(EventJourney("daily_recommendations")))
        idleUntil { drRepo.getIds().isNotEmpty() }
    }

    /**
     * Every swipe here is sent with position 1 and 0 plus the given direction.
     */
    private fun swipe(id: String, way: ProfileSweepAction) = vm.dispatchAction(OnProfileSwiped(ProfileId(id), 1, 0, way))

    @Test
    fun rightSwipeConnectsWhenTheUndoQueueCommitsAndCountsTheCard() {
        swipe("SH101", ProfileSweepAction.Positive)
        // The Connect label shows at once, but the status is still not_contacted: nothing is sent
        // until CleanUndoQueue commits the pending swipe.
        idleUntil { ShowRelationshipAction(RelationshipAction.Connect) in seen }
        assertEquals("not_contacted", status("SH101"))
        vm.dispatchAction(CleanUndoQueue)
        idleUntil { counts.getCounts().value?.get(daily_recommendations) != null }
        assertEquals("member_contacted", status("SH101"))
        // The daily recommendation count is the profile table size minus the card just connected;
        // a table of 5 rows would give 4.
        assertEquals(backend.table("profiles").size - 1, counts.getCounts().value!![daily_recommendations]!!.count)
    }

    @Test
    fun undoPutsTheCardBack() {
        swipe("SH102", ProfileSweepAction.Positive)
        // SH102 has already contacted the member, so the same right swipe shows Accept rather than
        // Connect.
        idleUntil { ShowRelationshipAction(RelationshipAction.Accept) in seen }
        scope.launch { undo.undo() }
        idleUntil { UndoFinished in seen }
        assertTrue(RevertSwipe(PendingActionData(ProfileId("SH102"), PendingAction.Positive, 1, 0)) in seen)
        // After the undo, SH102's status is unchanged, so no accept was sent.
        assertEquals("profile_contacted", status("SH102"))
    }

    @Test
    fun connectLimitRevertsTheRefusedCardAndKeepsTheAcceptedOne() {
        // The member has one connect left: SH101 uses it, so SH104's connect is the one refused.
        backend.table("swipe_connects_left")[SwipeRoutes.MEMBER] = "1"
        swipe("SH101", ProfileSweepAction.Positive)
        // SH101 is pending in the undo queue before SH104 is swiped.
        idleUntil { undo.peek() != null }
        swipe("SH104", ProfileSweepAction.Positive)
        idleUntil { seen.any { it is RevertSwipe } }
        assertEquals("Limits Reached", seen.filterIsInstance<ShowErrorPopupResult>().first().title)
        // Only SH104 is reverted, with the false flag and no position arguments. SH104 ends up
        // member_cancelled, SH101 stays member_contacted, and the connects-left counter drops to
        // "0".
        assertEquals(listOf(RevertSwipe(PendingActionData(ProfileId("SH104"), PendingAction.Positive), false)), seen.filterIsInstance<RevertSwipe>())
        assertEquals(listOf("member_contacted", "member_cancelled", "0"), listOf(status("SH101"), status("SH104"), backend.table("swipe_connects_left")[SwipeRoutes.MEMBER]))
        // The accepted card, not the refused one, is recorded as the most recent connected
        // profile.
        assertEquals(ProfileId("SH101"), connected.getLast())
    }

    @Test
    fun errorContinuationIgnoresBlankMessagesAndRollsBackOnRealOnes() {
        // The continuation is built for a match action on SH101 and is called directly, as the
        // view model's error handler would be.
        val onError = ErrorSignalContinuation(vm, ProfileMatchAction(ProfileId("SH101")))
        scope.launch {
            // A message of only a space counts as blank, so no alert appears for "Oops". The real
            // message that follows yields one alert and one Negative undo request for SH101, in
            // that order.
            onError(Resource.error(Resource.Error("Oops", " ")))
            onError(Resource.error(Resource.Error("Blocked", "Daily block limit")))
        }
        idleUntil { seen.any { it is BelteVanContainerViewModel } }
        val undoIt = BelteVanContainerViewModel(UndoRequest(ProfileId("SH101"), PendingAction.Negative), true)
        assertEquals(listOf(ShowAlertPopupResult("Blocked", "Daily block limit"), undoIt), seen.filter { it is ShowAlertPopupResult || it is BelteVanContainerViewModel })
    }

    @Test
    fun tutorialShowsTheDemoWhileTheDemoCountIsBelowItsLimit() {
        // StackDemoRequired in seen is the view model's request to show the demo.
        vm.dispatchAction(ShowDRTutorial)
        idleUntil { StackDemoRequired in seen }
        assertTrue(StackDemoRequired in seen)
    }
}

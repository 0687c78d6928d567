package app.velsara.viewmodel

import android.os.Looper
import app.matches.swipe.RelationshipAction
import app.undo.UndoRequest
import beltevan.NoValueProp
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.model.relationship.MetaKey
import kotlin.jvm.internal.Ref
import beltevan.RelationshipViewModelProvider
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.model.daily_recommendation.DRRepo
import com.zalvara.android.model.daily_recommendation.DailyRecommendationUseCase
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import journey.EventJourney
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import recent.RecentProfileRepository
import start.Backend
import start.TestNetwork
import stub.backend.SwipeRoutes
import swipeapi.SwipeApi
import switcher.SwipeStackManager
import tracking.ExperimentTracker
import undo.PendingActionData
import undo.PendingActionUseCase
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwipeDRContainerViewModelTest {
    private val backend = Backend.start()
    private val seen = mutableListOf<Any>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val api = SwipeApi(TestNetwork.retrofit(backend).get(), FakePreferenceHelper(memberLogin = SwipeRoutes.MEMBER))
    private val undo = PendingActionUseCase(scope, windowMillis = 60_000)
    private val profiles = ProfileDetailRepository(api)
    private val predictor = SwipePredictor { false }
    private val drRepo = DRRepo(api, profiles)
    private val counts = CountsRepository()
    private val vm = SwipeDRContainerViewModel(
        predictor, profiles, undo, RecentProfileRepository(),
        object : ExperimentTracker { override fun track(params: Map<String, String>) {} },
        RelationshipViewModelProvider(api, profiles, predictor, undo), ProfileOptionUseCase(api, scope), counts,
        DailyRecommendationUseCase(drRepo), SwipeStackManager(FakePreferenceHelper(), ExperimentBucket.A), { }, drRepo, NoValueProp()
    )

    init {
        merge(vm.getMatchFlow(), vm.getStatusFlow()).onEach { seen += it }.launchIn(scope)
        scope.launch { drRepo.load() }
        vm.dispatchAction(InitialiseMatches(EventJourney("daily_recommendations")))
        idleUntil { drRepo.getIds().isNotEmpty() }
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }

    private fun status(id: String) = backend.table("swipe_status")[SwipeRoutes.MEMBER + ":" + id]

    private fun swipe(id: String, way: ProfileSweepAction) = vm.dispatchAction(OnProfileSwiped(ProfileId(id), 1, 0, way))

    @Test
    fun rightSwipeConnectsWhenTheUndoQueueCommitsAndCountsTheCard() {
        swipe("SH101", ProfileSweepAction.Positive)
        idleUntil { ShowRelationshipAction(RelationshipAction.Connect) in seen }
        assertEquals("not_contacted", status("SH101"))
        vm.dispatchAction(CleanUndoQueue)
        idleUntil { counts.getCounts().value?.get(ProfileTypeConstants.daily_recommendations) != null }
        assertEquals("member_contacted", status("SH101"))
        assertEquals(4, counts.getCounts().value!![ProfileTypeConstants.daily_recommendations]!!.count)
    }

    @Test
    fun leftSwipeOnAnInvitationDeclinesIt() {
        swipe("SH102", ProfileSweepAction.Negative)
        idleUntil { status("SH102") == "member_declined" }
        assertEquals("member_declined", status("SH102"))
    }

    @Test
    fun undoPutsTheCardBack() {
        swipe("SH102", ProfileSweepAction.Positive)
        idleUntil { ShowRelationshipAction(RelationshipAction.Accept) in seen }
        scope.launch { undo.undo() }
        idleUntil { UndoFinished in seen }
        assertTrue(RevertSwipe(PendingActionData(ProfileId("SH102"), PendingAction.Positive, 1, 0)) in seen)
        assertEquals("invitation_received", status("SH102"))
    }

    @Test
    fun connectLimitShowsLimitsReachedAndRevertsTheSwipe() {
        backend.table("swipe_connects_left")[SwipeRoutes.MEMBER] = "0"
        swipe("SH101", ProfileSweepAction.Positive)
        idleUntil { undo.peek() != null }
        vm.dispatchAction(CleanUndoQueue)
        idleUntil { seen.any { it is RevertSwipe } }
        assertEquals("Limits Reached", (seen.first { it is ResultErrorSheetAction } as ResultErrorSheetAction).sheetTitle)
        assertTrue(RevertSwipe(PendingActionData(ProfileId("SH101"), PendingAction.Positive), false) in seen)
    }

    @Test
    fun overlayContinuationDeclinesOnceForAllItsEmissions() {
        val rel = RelationshipViewModelProvider(api, profiles, predictor, undo).newInstance()
        rel.setProfileId("SH102", MetaKey(vm.eventJourney))
        idleUntil { rel.ctaState.value != null }
        val once = OverlayEmitContinuation(Ref.BooleanRef(), rel, vm, SwipeMatchAction(ProfileId("SH102"), 1, 0))
        scope.launch { once(rel.ctaState.value!!); once(rel.ctaState.value!!) }
        idleUntil { status("SH102") == "member_declined" }
        assertEquals("member_declined", status("SH102"))
        assertEquals(1, seen.count { it == OverlayEvent(Overlay.Decline) })
    }

    @Test
    fun errorContinuationIgnoresBlankMessagesAndRollsBackOnRealOnes() {
        val onError = ErrorSignalContinuation(vm, ProfileMatchAction(ProfileId("SH101")))
        scope.launch {
            onError(Resource.error(Resource.Error("Oops", " ")))
            onError(Resource.error(Resource.Error("Blocked", "Daily block limit")))
        }
        idleUntil { seen.any { it is BelteVanContainerViewModel } }
        assertEquals(listOf(ErrorSignal("Blocked", "Daily block limit"), BelteVanContainerViewModel(UndoRequest(ProfileId("SH101"), PendingAction.Negative), true)),
            seen.filter { it is ErrorSignal || it is BelteVanContainerViewModel })
    }

    @Test
    fun tutorialShowsTheDemoWhileTheDemoCountIsBelowItsLimit() {
        vm.dispatchAction(ShowDRTutorial)
        idleUntil { StackDemoRequired in seen }
        assertTrue(StackDemoRequired in seen)
    }
}

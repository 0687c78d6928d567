package beltevan

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.carousel.views.ProfileExperimentGate
import app.matches.onboarding.ValuePropPreferences
import app.matches.swipe.*
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction.ActionType
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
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
import paging.ProfilePager
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import recent.RecentProfileRepository
import repo.profile.PageRepository
import similar.SimilarProfileUsecase
import similarcache.SimilarProfileDictionary
import start.Backend
import start.TestNetwork
import stub.backend.SwipeRoutes
import swipeapi.SwipeApi
import switcher.SwipeStackManager
import tooltip.SwitchToListTooltipUseCase
import tracking.ExperimentTracker
import undo.PendingActionUseCase
import java.time.Duration

/** Value prop and onboarding already seen. */
internal class NoValueProp : ValuePropPreferences {
    override suspend fun isShown() = false
    override suspend fun wasShownFor(type: ProfileTypeConstants) = false
    override suspend fun markShownFor(type: ProfileTypeConstants) {}
    override suspend fun clear() {}
    override fun getTypeVisibility() = MutableLiveData<Map<ProfileTypeConstants, Boolean>>()
}

@RunWith(RobolectricTestRunner::class)
class BelteVanContainerViewModelTest {
    private val backend = Backend.start()
    private val seen = mutableListOf<ViewEvent>()
    private val tracked = mutableListOf<Map<String, String>>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val api = SwipeApi(TestNetwork.retrofit(backend).get(), FakePreferenceHelper(memberLogin = SwipeRoutes.MEMBER))
    private val undo = PendingActionUseCase(scope, windowMillis = 60_000)
    private val profiles = ProfileDetailRepository(api)
    private val predictor = SwipePredictor { false }
    private val vm = BelteVanContainerViewModel(
        PageRepository(), ProfilePager(api), undo, RecentProfileRepository(), predictor, profiles,
        RelationshipViewModelProvider(api, profiles, predictor, undo),
        ProfileOptionUseCase(api, scope),
        object : ExperimentTracker { override fun track(params: Map<String, String>) { tracked += params } },
        { }, SwipeStackManager(FakePreferenceHelper(), ExperimentBucket.A), SwitchToListTooltipUseCase(),
        SimilarProfileUsecase(api), ProfileExperimentGate(ExperimentBucket.B), SimilarProfileDictionary(),
        NoValueProp()
    )

    init {
        merge(vm.eventFlow(), vm.effectFlow()).onEach { seen += it }.launchIn(scope)
        vm.handleAction(Actions.Start(ProfileTypeConstants.matches, EventJourney("matches_stack")))
        idleUntil { ShowStackEffect in seen }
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

    @Test
    fun startLoadsTheListAndShowsTheStack() {
        assertEquals(listOf(ReloadEvent, ShowStackEffect), seen.filter { it == ReloadEvent || it == ShowStackEffect }.take(2))
    }

    @Test
    fun positiveSwipeConnectsOnlyWhenTheNextSwipeCommitsIt() {
        vm.handleAction(Actions.PositiveSwipe(ProfileId("SH101")))
        idleUntil { ActionAnimationEffect(ActionAnimation.Connect) in seen }
        assertEquals("not_contacted", status("SH101"))
        vm.handleAction(Actions.NegativeSwipe(ProfileId("SH103")))
        idleUntil { status("SH101") == "member_contacted" }
        assertEquals("member_contacted", status("SH101"))
        assertEquals("2", backend.table("swipe_connects_left")[SwipeRoutes.MEMBER])
    }

    @Test
    fun negativeSwipeOnAnInvitationDeclinesItAtOnce() {
        vm.handleAction(Actions.NegativeSwipe(ProfileId("SH102")))
        idleUntil { status("SH102") == "member_declined" }
        assertEquals("member_declined", status("SH102"))
    }

    @Test
    fun undoRollsTheCardBackAndSendsNothing() {
        vm.handleAction(Actions.PositiveSwipe(ProfileId("SH102")))
        idleUntil { undo.peek() != null }
        scope.launch { vm.getUndoUsecase().undo() }
        idleUntil { seen.any { it is RollBackEvent } }
        assertEquals(ProfileId("SH102"), (seen.first { it is RollBackEvent } as RollBackEvent).undoMessage.profileId)
        assertEquals("invitation_received", status("SH102"))
    }

    @Test
    fun connectOverTheDailyLimitShowsLimitsReached() {
        backend.table("swipe_connects_left")[SwipeRoutes.MEMBER] = "0"
        vm.handleAction(Actions.PositiveSwipe(ProfileId("SH101")))
        idleUntil { undo.peek() != null }
        scope.launch { undo.clear() }
        idleUntil { seen.any { it is ErrorEvent } }
        assertEquals("Limits Reached", (seen.first { it is ErrorEvent } as ErrorEvent).header)
        assertEquals("not_contacted", status("SH101"))
    }

    @Test
    fun justJoinedProfileAsksAFreeMemberToUpgradeAndRollsBack() {
        vm.handleAction(Actions.PositiveSwipe(ProfileId("SH103")))
        idleUntil { seen.any { it is RollBackEvent } }
        assertEquals("Meera", (seen.first { it is ShowJustJoinUpgradeToConnect } as ShowJustJoinUpgradeToConnect).profileIcon.displayName)
        assertEquals("not_contacted", status("SH103"))
    }

    @Test
    fun hiddenProfileAsksToUnhideWhicheverWayItIsSwiped() {
        vm.handleAction(Actions.NegativeSwipe(ProfileId("SH105")))
        idleUntil { seen.any { it is ShowUnHideEvent } }
        assertEquals("profile_hidden", status("SH105"))
    }

    @Test
    fun externalResultForAnotherCardIsIgnored() {
        val before = seen.size
        vm.handleAction(Actions.ExternallyPerformedAction(ProfileId("SH101"), ProfileId("SH102"), ActionType.Connect))
        vm.handleAction(Actions.ExternallyPerformedAction(ProfileId("SH104"), ProfileId("SH104"), ActionType.Blocked))
        idleUntil { ActionBlockedEvent in seen }
        assertEquals(listOf(ReloadEvent, ActionBlockedEvent), seen.drop(before))
    }
}

/*
 * Drives BelteVanContainerViewModel for the matches stack through handleAction and records its
 * event and effect flows in seen. Start, dispatched in init, loads the list, and init waits for
 * ShowStackEffect. The tests cover five behaviours: a right swipe held until the next swipe
 * commits it, an immediate left-swipe decline, an undo rollback, the daily connect limit and the
 * just-joined upgrade prompt. Backend tables show what was actually sent.
 */
package beltevan

import app.carousel.views.ProfileExperimentGate
import app.matches.swipe.*
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import journey.EventJourney
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.ProfilePager
import recent.RecentProfileRepository
import repo.profile.PageRepository
import similar.SimilarProfileUsecase
import similarcache.SimilarProfileDictionary
import stub.backend.SwipeRoutes
import switcher.SwipeStackManager
import tooltip.SwitchToListTooltipUseCase

@RunWith(RobolectricTestRunner::class)
class BelteVanContainerViewModelTest : SwipeTestBed() {
    private val vm = BelteVanContainerViewModel(
        PageRepository(), ProfilePager(api), undo, RecentProfileRepository(), predictor, profiles, provider,
        ProfileOptionUseCase(api, scope), { }, { }, SwipeStackManager(FakePreferenceHelper(), ExperimentBucket.A),
        SwitchToListTooltipUseCase(), SimilarProfileUsecase(api), ProfileExperimentGate(ExperimentBucket.B),
        SimilarProfileDictionary(), noValueProp
    )

    init {
        // Subscribing before Start means ReloadEvent and ShowStackEffect are both captured.
        merge(vm.eventFlow(), vm.effectFlow()).onEach { seen += it }.launchIn(scope)
        vm.handleAction(Actions.Start(ProfileTypeConstants.matches, EventJourney("matches_stack")))
        idleUntil { ShowStackEffect in seen }
    }

    /**
     * true maps to a PositiveSwipe and false to a NegativeSwipe for the given id.
     */
    private fun swipe(id: String, right: Boolean) =
        vm.handleAction(if (right) Actions.PositiveSwipe(ProfileId(id)) else Actions.NegativeSwipe(ProfileId(id)))

    @Test
    fun startLoadsTheListAndShowsTheStack() {
        // The first two emissions of these kinds must be ReloadEvent then ShowStackEffect: the
        // list reloads before the stack shows.
        assertEquals(listOf(ReloadEvent, ShowStackEffect), seen.filter { it == ReloadEvent || it == ShowStackEffect }.take(2))
    }

    @Test
    fun rightSwipeConnectsOnlyWhenTheNextSwipeCommitsIt() {
        swipe("SH101", right = true)
        // The Connect animation plays at once while SH101 is still not_contacted at the backend.
        idleUntil { ActionAnimationEffect(ActionAnimation.Connect) in seen }
        assertEquals("not_contacted", status("SH101"))
        // The next swipe, a left one on SH103, commits SH101's pending connect.
        swipe("SH103", right = false)
        idleUntil { status("SH101") == "member_contacted" }
        assertEquals("member_contacted", status("SH101"))
        // After this one connect, the stub's connects-left count for the member reads "2".
        assertEquals("2", backend.table("swipe_connects_left")[SwipeRoutes.MEMBER])
    }

    @Test
    fun leftSwipeDeclinesAnInvitationAtOnceAndAHiddenProfileAsksToUnhide() {
        swipe("SH102", right = false)
        swipe("SH105", right = false)
        // SH102 is declined without waiting for another swipe. SH105 keeps profile_hidden and
        // yields ShowUnHideEvent instead of a decline.
        idleUntil { status("SH102") == "member_declined" && seen.any { it is ShowUnHideEvent } }
        assertEquals("member_declined", status("SH102"))
        assertEquals("profile_hidden", status("SH105"))
    }

    @Test
    fun undoRollsTheCardBackAndSendsNothing() {
        swipe("SH102", right = true)
        idleUntil { undo.peek() != null }
        // The undo runs on the test scope through the view model's own undo use case.
        scope.launch { vm.getUndoUsecase().undo() }
        idleUntil { seen.any { it is RollBackEvent } }
        // The rollback names SH102, and its status is unchanged, so nothing was sent.
        assertEquals(ProfileId("SH102"), seen.filterIsInstance<RollBackEvent>().first().undoMessage.profileId)
        assertEquals("profile_contacted", status("SH102"))
    }

    @Test
    fun connectOverTheDailyLimitShowsLimitsReached() {
        // Zero connects left, so the backend refuses the next connect.
        backend.table("swipe_connects_left")[SwipeRoutes.MEMBER] = "0"
        swipe("SH101", right = true)
        idleUntil { undo.peek() != null }
        // Clearing the queue sends the pending connect; the refusal comes back as an ErrorEvent
        // headed "Limits Reached" and the status stays not_contacted.
        scope.launch { undo.clear() }
        idleUntil { seen.any { it is ErrorEvent } }
        assertEquals("Limits Reached", seen.filterIsInstance<ErrorEvent>().first().header)
        assertEquals("not_contacted", status("SH101"))
    }

    @Test
    fun justJoinedProfileAsksAFreeMemberToUpgradeAndRollsBack() {
        // A right swipe on SH103 brings an upgrade prompt whose icon names Meera, plus a rollback;
        // no connect reaches the backend.
        swipe("SH103", right = true)
        idleUntil { seen.any { it is RollBackEvent } }
        assertEquals("Meera", seen.filterIsInstance<ShowJustJoinUpgradeToConnect>().first().profileIcon.displayName)
        assertEquals("not_contacted", status("SH103"))
    }
}

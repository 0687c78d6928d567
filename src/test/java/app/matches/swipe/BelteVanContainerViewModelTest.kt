/*
 * Tests the swipe stack's container view model. It is wired to real page, recent-profile, pager
 * and profile-option components, and both of its tracking callbacks are recorded. Each test sends
 * Actions through add and idles until a condition holds, either on the collected events and
 * effects or on the backend tables. It then asserts on seen, tracked and the backend state. The
 * constructor starts the stack and waits for ShowStackEffect, so every test begins from a loaded
 * stack.
 */
package app.matches.swipe

import app.carousel.views.ProfileExperimentGate
import beltevan.SwipeTestBed
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import journey.EventJourney
import kotlinx.coroutines.flow.*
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
import undo.PendingActionData
import viewtracking.StackEvent

@RunWith(RobolectricTestRunner::class)
class BelteVanContainerViewModelTest : SwipeTestBed() {
    /**
     * Both tracking lambdas feed this list: the first adds only the event_type value of its map
     * (the !! throws if the key is missing), and the second adds the whole object, so the list
     * mixes strings and StackEvent values.
     */
    private val tracked = mutableListOf<Any>()
    private val pages = PageRepository()
    private val connected = RecentProfileRepository()
    /**
     * pages is shared with the ProfilePager, and connected is kept in a field, so tests can read
     * the stored page key and the last connected profile directly.
     */
    private val vm = BelteVanContainerViewModel(
        pages, ProfilePager(api, pages), undo, connected, predictor, profiles, provider,
        ProfileOptionUseCase(api, scope), { tracked += it["event_type"]!! }, { tracked += it },
        SwipeStackManager(FakePreferenceHelper(), ExperimentBucket.A), SwitchToListTooltipUseCase(),
        SimilarProfileUsecase(api), ProfileExperimentGate(ExperimentBucket.A), SimilarProfileDictionary(), noValueProp
    )

    init {
        // Events and effects are merged into one collector on scope before Start is sent, so
        // nothing emitted during start-up is missed.
        merge(vm.eventFlow(), vm.effectFlow()).onEach { seen += it }.launchIn(scope)
        vm.add(Actions.Start(ProfileTypeConstants.matches, EventJourney("matches_stack")))
        // Construction blocks here until the stack is shown.
        idleUntil { ShowStackEffect in seen }
    }

    /**
     * Sends one action, then idles until done holds; done alone decides when the action's
     * asynchronous work counts as finished.
     */
    private fun run(action: Actions, done: () -> Boolean) {
        vm.add(action)
        idleUntil(done)
    }

    /**
     * Builds the RollBackEvent a refused action is expected to emit; the false flag is compared as
     * it stands.
     */
    private fun rollBack(id: String, action: PendingAction) = RollBackEvent(PendingActionData(ProfileId(id), action), false)

    @Test
    fun refineOpensTheListsSearchAndRefinedReloadsIt() {
        run(Actions.RefineClicked) { seen.any { it is RefineEvent } }
        assertEquals(RefineEvent("srch-${SwipeRoutes.MEMBER}-matches", ProfileTypeConstants.matches), seen.filterIsInstance<RefineEvent>().single())
        // The refined reload is seen through the stored page key for matches at page 0, which must
        // end in -mp.
        run(Actions.Refine) { pages.getPagingData(ProfileTypeConstants.matches, 0)?.pageKey?.endsWith("-mp") == true }
        assertTrue(NavigateEffect in seen)
        // The refine table is keyed member:profileType and must hold most_preferred for matches.
        assertEquals("most_preferred", backend.table("swipe_refine")["${SwipeRoutes.MEMBER}:matches"])
    }

    @Test
    fun blockDismissesTheCardAndBlocksOnTheBackend() {
        // Waits on the backend status rather than on events, so the block request has completed
        // before the overlay, dismiss and skip are checked.
        run(Actions.BlockClicked(ProfileId("SH101"), "spam")) { status("SH101") == "member_blocked" }
        assertTrue(seen.containsAll(listOf(ShowCardOverlay(Overlay.Block), DismissCardEffect, SkipCardEvent)))
        assertTrue("profile_blocked" in tracked)
    }

    @Test
    fun reportIsRecordedOnTheBackend() {
        run(Actions.ReportClicked(ProfileId("SH103"), "fake profile")) { backend.table("swipe_options").isNotEmpty() }
        assertEquals("report", backend.table("swipe_options")["${SwipeRoutes.MEMBER}:SH103"])
    }

    @Test
    fun connectIsSentWhenTheNextCardCommitsItAndUndoTakesItBack() {
        // After ConnectClicked, the connect sits as a pending undo entry; SH101 only reads
        // member_contacted once the following NotNowSwipe has run.
        run(Actions.ConnectClicked(ProfileId("SH101"))) { undo.peek() != null }
        run(Actions.NotNowSwipe) { status("SH101") == "member_contacted" }
        assertEquals("member_contacted", status("SH101"))
        run(Actions.ConnectClicked(ProfileId("SH104"))) { undo.peek() != null }
        // Undoing the still-pending SH104 connect leaves it member_cancelled on the backend and
        // tracks undo_swipe.
        run(Actions.UndoClicked) { seen.any { it is RollBackEvent } }
        assertTrue("undo_swipe" in tracked)
        assertEquals("member_cancelled", status("SH104"))
    }

    @Test
    fun upgradePitchTracksAndOpensPayments() {
        run(Actions.UpgradePitchClicked(Actions.UpgradePitchClicked.PitchType.just_join, ProfileId("SH103"))) {
            seen.any { it is LaunchPaymentsFlow }
        }
        assertEquals(LaunchPaymentsFlow("SH103"), seen.filterIsInstance<LaunchPaymentsFlow>().single())
        assertEquals(StackEvent(Events.just_join_pitch_cta, "SH103"), tracked.last())
    }

    @Test
    fun connectLimitRollsBackTheRefusedCardAndKeepsTheAcceptedOne() {
        // One connect left: the first connect is accepted and the second refused, so the counter
        // drops from 1 to 0.
        backend.table("swipe_connects_left")[SwipeRoutes.MEMBER] = "1"
        run(Actions.ConnectClicked(ProfileId("SH101"))) { undo.peek() != null }
        run(Actions.ConnectClicked(ProfileId("SH104"))) { status("SH101") == "member_contacted" }
        Thread.sleep(300).also { idleUntil { true } } // the first connect's answer lands before the next swipe
        run(Actions.NotNowSwipe) { seen.any { it is RollBackEvent } }
        assertEquals("Limits Reached", seen.filterIsInstance<ErrorEvent>().single().header)
        assertEquals(listOf(rollBack("SH104", PendingAction.Positive)), seen.filterIsInstance<RollBackEvent>())
        // SH101 stays contacted, SH104 is cancelled by the rollback, and the remaining count ends
        // at 0.
        assertEquals(listOf("member_contacted", "member_cancelled", "0"), listOf(status("SH101"), status("SH104"), backend.table("swipe_connects_left")[SwipeRoutes.MEMBER]))
        // The accepted profile is the last one stored as connected; the refused one is not.
        assertEquals(ProfileId("SH101"), connected.getLast())
    }

    @Test
    fun refusedBlockBringsTheCardBack() {
        run(Actions.BlockClicked(ProfileId("SH999"), null)) { seen.any { it is RollBackEvent } }
        // The unknown SH999 yields a BlockDailyLimitReachedEvent with an empty header and the
        // message No such profile, followed by a Negative rollback for that card.
        assertEquals(listOf(BlockDailyLimitReachedEvent("", "No such profile"), rollBack("SH999", PendingAction.Negative)), seen.filter { it is BlockDailyLimitReachedEvent || it is RollBackEvent })
    }

    @Test
    fun cardShownSkipsOnlyProfilesThatCannotBeContacted() {
        // SH102 is sent without waiting; the SH105 run then waits, and the counts show exactly one
        // skip and one dismiss across both cards.
        vm.add(Actions.CardShown(ProfileId("SH102")))
        run(Actions.CardShown(ProfileId("SH105"))) { SkipCardEvent in seen && "scroll_past" in tracked }
        assertEquals(1 to 1, seen.count { it == SkipCardEvent } to seen.count { it == DismissCardEffect })
    }
}

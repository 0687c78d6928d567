/*
 * Drives SwipeDRContainerViewModel on the daily recommendation stack through its dispatched
 * actions and checks what reaches its merged match and status flows. The actions are ignore, a
 * positive swipe followed by back, the upgrade pitch, report and the not-contacted check. The
 * inherited test bed supplies the stub backend, scope, undo queue and the seen list. The init
 * block subscribes, loads DRRepo, sets the event journey and waits for ids, so every test starts
 * on a loaded stack. Results arrive asynchronously on the scope, so each test polls with idleUntil
 * before asserting.
 */
package app.velsara.viewmodel

import beltevan.SwipeTestBed
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.viewmodel.UpgradePitchClicked
import com.zalvara.android.model.daily_recommendation.*
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import journey.EventJourney
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recent.RecentProfileRepository
import switcher.SwipeStackManager
import undo.PendingActionData

/** The DR stack screen's own actions, which the view model routes through add. */
@RunWith(RobolectricTestRunner::class)
class SwipeAddCoroutineTest : SwipeTestBed() {
    private val drRepo = DRRepo(api, profiles)
    private val vm = SwipeDRContainerViewModel(
        predictor, profiles, undo, RecentProfileRepository(), { }, provider, ProfileOptionUseCase(api, scope), CountsRepository(),
        DailyRecommendationUseCase(drRepo, RuntimeEnvironment.getApplication()), SwipeStackManager(FakePreferenceHelper(), ExperimentBucket.A), { }, drRepo, noValueProp
    )

    init {
        // Collection starts before anything is dispatched, so no early emission is missing from
        // seen.
        merge(vm.getMatchFlow(), vm.getStatusFlow()).onEach { seen += it }.launchIn(scope)
        scope.launch { drRepo.load() }
        vm.dispatchAction(EventJourneyUpdate(com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.daily_recommendations, EventJourney("daily_recommendations")))
        // Waiting until DRRepo has ids makes sure SH101 and SH102 are loaded before any test acts
        // on them.
        idleUntil { drRepo.getIds().isNotEmpty() }
    }

    @Test
    fun ignoreStampsNotNowAndEndsTheCard() {
        vm.dispatchAction(IgnoreProfileAction(ProfileId("SH101"), 1, 0))
        idleUntil { NoOpResult in seen }
        // Ignore must emit the NotNow overlay and then NoOpResult, in that order. The filter keeps
        // only these two kinds, so other emissions don't affect the comparison.
        assertEquals(listOf(OverlayEvent(Overlay.NotNow), NoOpResult), seen.filter { it is OverlayEvent || it == NoOpResult })
    }

    @Test
    fun undoOnTheSnackbarPutsTheSwipedCardBack() {
        vm.dispatchAction(PositiveAction(ProfileId("SH102"), 1, 0))
        // BackAction is dispatched only once the positive swipe is pending in the undo queue, so
        // there is something to revert.
        idleUntil { undo.peek() != null }
        vm.dispatchAction(BackAction)
        idleUntil { UndoFinished in seen }
        // The revert carries the swipe's id, its Positive action and the same 1 and 0 it was
        // dispatched with.
        assertTrue(RevertSwipe(PendingActionData(ProfileId("SH102"), PendingAction.Positive, 1, 0)) in seen)
        // The status stays profile_contacted, so the undone swipe never reached the backend.
        assertEquals("profile_contacted", status("SH102"))
    }

    @Test
    fun justJoinPitchOpensThePlansForThatProfile() {
        vm.dispatchAction(UpgradePitchClicked(UpgradePitchClicked.PitchType.just_join, ProfileId("SH101")))
        idleUntil { seen.any { it is OpenPaymentPlansResult } }
        // single fails if the pitch produced more than one plans result; the result names the
        // pitched profile's id.
        assertEquals(OpenPaymentPlansResult("SH101"), seen.single { it is OpenPaymentPlansResult })
    }

    @Test
    fun reportOpensTheReportWizardNamingTheProfile() {
        vm.dispatchAction(ReportProfileAction(ProfileId("SH101")))
        idleUntil { seen.any { it is ReportMisuseResult } }
        val report = seen.filterIsInstance<ReportMisuseResult>().single()
        assertEquals(ProfileId("SH101"), report.profileId)
        // The report result's map selects the report wizard through its wizard_type entry.
        assertEquals("report", report.map["wizard_type"])
    }

    @Test
    fun notContactedCheckSaysWhetherSomeAreLeft() {
        vm.dispatchAction(NotContactedCheckAction)
        idleUntil { seen.any { it is UpdateNotContactedProfileStatus } }
        // true is the answer that not-contacted profiles remain in the freshly loaded stack.
        assertEquals(UpdateNotContactedProfileStatus(true), seen.single { it is UpdateNotContactedProfileStatus })
    }
}

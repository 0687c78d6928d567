/*
 * Tests two callbacks of BelteVanContainerViewModel on the SwipeTestBed fixture, with every event
 * from eventsFlow collected into seen. DeclineOverlayCollector, called twice with the same CTA
 * state, must decline the profile on the backend, emit one decline overlay then Idle, and leave
 * the undo queue empty. AddErrorContinuation must emit nothing for an error with an empty message.
 * For one with text, it must emit the daily-limit event followed by a rollback of the negative
 * swipe.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel

import app.matches.swipe.*
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import beltevan.SwipeTestBed
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import journey.EventJourney
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import undo.PendingActionData
import undo.UndoEntry
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class BelteVanContainerViewModelTest : SwipeTestBed() {
    /**
     * Collection starts when the test instance is built on the main-thread scope, so events
     * emitted during a test are already being collected.
     */
    private val vm = BelteVanContainerViewModel(predictor, undo).also { vm -> vm.eventsFlow.onEach { seen += it }.launchIn(scope) }

    @Test
    fun declineCollectorDeclinesOnceThenShowsTheOverlayAndCommitsTheUndoQueue() {
        val rel = provider.newInstance()
        // Loads SH102 through the backend; idleUntil then waits for its CTA state to arrive.
        rel.setProfileId("SH102", MetaKey(EventJourney("matches_stack")))
        idleUntil { rel.ctaState.value != null }
        // A pending positive action on SH101; after the decline, peek() is expected to be null.
        scope.launch { undo.register(PendingActionData(ProfileId("SH101"), PendingAction.Positive)) }
        // The BooleanRef starts false; the assertions show that the second call with the same
        // state adds no second overlay.
        val collector = BelteVanContainerViewModel.DeclineOverlayCollector(Ref.BooleanRef(), rel, vm)
        scope.launch { collector(rel.ctaState.value!!); collector(rel.ctaState.value!!) }
        idleUntil { status("SH102") == "member_declined" }
        // Exactly two events despite two calls: one overlay, then Idle.
        assertEquals(listOf(ShowCardOverlay(Overlay.Decline), Idle), seen)
        assertNull(undo.peek())
    }

    @Test
    fun errorContinuationRollsTheSwipeBackOnlyForARealMessage() {
        val onError = BelteVanContainerViewModel.AddErrorContinuation(vm, Actions.SwipeNegative(ProfileId("SH104")))
        scope.launch {
            onError(Resource.error(Resource.Error("Limit", "")))
            onError(Resource.error(Resource.Error("Limit", "No more blocks today")))
        }
        // Waits for two events; the first error adds none, so both come from the second.
        idleUntil { seen.size == 2 }
        assertEquals(listOf(BlockDailyLimitReachedEvent("Limit", "No more blocks today"),
            RollBackEvent(UndoEntry(ProfileId("SH104"), PendingAction.Negative), false)), seen)
    }
}

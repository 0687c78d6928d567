package undo

import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The undo queue of a swipe stack. It holds at most one swipe: the last one. A swipe stands
 * (UndoEvent.Positive) when the next one is registered, when the queue is cleared, or when
 * [windowMillis] pass without an undo; undo() takes it back (UndoEvent.Negative).
 */
class PendingActionUseCase(private val scope: CoroutineScope, private val windowMillis: Long = 5000) {
    private val events = MutableSharedFlow<UndoEvent>(extraBufferCapacity = 16)
    private var pending: PendingActionData? = null
    private var window: Job? = null
    private val committed = mutableMapOf<ProfileId, PendingAction>()

    fun events(): Flow<UndoEvent> = events

    /** The swipe that undo() would take back, if any. */
    fun peek(): PendingActionData? = pending

    /** The direction of the last swipe on [profileId] that stood, or null. */
    fun committedAction(profileId: ProfileId): PendingAction? = committed[profileId]

    suspend fun register(data: PendingActionData) {
        commit(shown = true)
        pending = data
        window = scope.launch {
            delay(windowMillis)
            window = null
            commit(shown = false)
        }
    }

    suspend fun undo() {
        val data = pending ?: return
        window?.cancel()
        window = null
        pending = null
        events.emit(UndoEvent.Negative(data))
    }

    suspend fun clear() = commit(shown = true)

    private suspend fun commit(shown: Boolean) {
        val data = pending ?: return
        window?.cancel()
        window = null
        pending = null
        committed[data.profileId] = data.action
        events.emit(UndoEvent.Positive(data, shown))
    }
}

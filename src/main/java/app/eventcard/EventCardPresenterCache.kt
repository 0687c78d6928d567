/*
 * Keeps one presenter view per event id, choosing its class from the subtype of the event state.
 * getPresenter fills the cache on a miss and, on a hit, builds a fresh presenter and swaps it in
 * when it is not equal to the cached one. clear unbinds every cached presenter and then empties
 * the map. createPresenter is open, so subclasses can change which view each state maps to.
 */
package app.eventcard

import android.util.ArrayMap
import androidx.databinding.ViewDataBinding
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import eventstate.CallLogEvents
import presenter.AfterEventPresenter
import presenter.ClosedPresenter
import presenter.PostEventPresenter
import presenter.ReplayPresenter
import presenter.UpcomingPresenter
import realtimeevents.EmptyStateView
import realtimeevents.EventLiveCtaView
import realtimeevents.PreEventCtaView
import widgetview.LiveWidgetBaseView

open class EventCardPresenterCache(
    private val eventCardTimer: EventCardTimer,
    private val fenteRioRealTimeExperiment: ExperimentBucket = ExperimentBucket.A
) {
    /**
     * Keyed by eventId, so two states with the same id share one slot.
     */
    private val cachedStates: ArrayMap<Int, LiveWidgetBaseView<*, *>> = ArrayMap()

    protected open fun createPresenter(fenteRioListingEventState: CallLogEvents): LiveWidgetBaseView<CallLogEvents, out ViewDataBinding> {
        return when (fenteRioListingEventState) {
            is CallLogEvents.PreEventState -> PreEventCtaView(eventCardTimer)
            is CallLogEvents.AfterEventState -> AfterEventPresenter(
                eventCardTimer
            )
            is CallLogEvents.EmptyState -> EmptyStateView()
            is CallLogEvents.EventLiveState -> EventLiveCtaView(eventCardTimer)
            is CallLogEvents.UpcomingState -> UpcomingPresenter()
            is CallLogEvents.PostEventData -> PostEventPresenter(fenteRioRealTimeExperiment)
            is CallLogEvents.ReplayState -> ReplayPresenter()
            is CallLogEvents.ClosedState -> ClosedPresenter()
        }
    }

    fun getPresenter(fenteRioListingEventState: CallLogEvents): LiveWidgetBaseView<*, *> {
        val eventId = fenteRioListingEventState.eventId

        // On a miss, ensurePresenter fills the slot and the value is then read back, so it is
        // non-null.
        return if (cachedStates[eventId] == null) {
            ensurePresenter(fenteRioListingEventState)
            cachedStates[eventId]!!
        } else {
            val p = cachedStates[eventId]!!
            // Replace the cached presenter when a freshly created one is not equal to it
            val newPresenter = createPresenter(fenteRioListingEventState)
            if (p != newPresenter) {
                cachedStates[eventId] = newPresenter
                newPresenter
            } else {
                p
            }
        }
    }

    fun ensurePresenter(fenteRioListingEventState: CallLogEvents) {
        val eventId = fenteRioListingEventState.eventId
        // Only creates when the slot is empty, so a cached presenter stays even if the state has
        // changed.
        if (cachedStates[eventId] == null) {
            cachedStates[eventId] = createPresenter(fenteRioListingEventState)
        }
    }

    fun clear() {
        // Each presenter is unbound before the map is emptied.
        for (presenter in cachedStates.values) {
            presenter.unbind()
        }
        cachedStates.clear()
    }
}

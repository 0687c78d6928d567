/*
 * Checks that EventCardPresenterCache returns a presenter of the matching type for each
 * CallLogEvents state, and that clear detaches what it has cached. The cache is built with a timer
 * and bucket B, and the live state is shared by both tests. The second test binds the live
 * presenter to a view before clearing, so a null binding afterwards shows that clear unbound it.
 */
package app.eventcard

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.EventCardTimer
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import eventstate.CallLogEvents
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presenter.PostEventPresenter
import presenter.UpcomingPresenter
import realtimeevents.EmptyStateView
import realtimeevents.EventLiveCtaView

@RunWith(RobolectricTestRunner::class)
class EventCardPresenterCacheTest {
    private val cache = EventCardPresenterCache(EventCardTimer(), ExperimentBucket.B)
    private val live = CallLogEvents.EventLiveState(1, "n", "c", 0L, false, false, false, "s", "video") {}

    @Test
    fun choosesThePresenterForEachEventState() {
        assertTrue(cache.getPresenter(live) is EventLiveCtaView)
        assertTrue(cache.getPresenter(CallLogEvents.EmptyState(2)) is EmptyStateView)
        assertTrue(cache.getPresenter(CallLogEvents.UpcomingState(3, "n")) is UpcomingPresenter)
        assertTrue(cache.getPresenter(CallLogEvents.PostEventData(4, "d", "n", null, "t", "x") {}) is PostEventPresenter)
    }

    @Test
    fun clearUnbindsTheCachedPresenters() {
        val presenter = cache.getPresenter(live) as EventLiveCtaView
        // The theme wrapper lets the view inflate with the app's styles. attachView is an
        // extension on FrameLayout declared by the presenter, so it is called inside
        // with(presenter).
        with(presenter) { FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).attachView(live) }
        cache.clear()
        assertNull(presenter.binding)
    }
}

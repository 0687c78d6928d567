/*
 * Checks that the ScrollTracker from getInstance on the test application keeps a separate set of
 * tracked IDs for each event type, so marking an ID under one type never shows it under another.
 */
package viewtracking

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollTrackerTest {
    @Test
    fun idsAreKeptPerEventType() {
        val tracker = ScrollTracker.getInstance(RuntimeEnvironment.getApplication())
        tracker.markTracked("scroll_past", "P1")
        tracker.markTracked("scroll_past", "P2")
        tracker.markTracked("scroll_view", "P3")
        assertEquals(setOf("P1", "P2"), tracker.getTrackedIds("scroll_past"))
        assertEquals(setOf("P3"), tracker.getTrackedIds("scroll_view"))
    }
}

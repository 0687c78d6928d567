/*
 * Checks TimeFormatter's zero-padded minutes and seconds with hours dropped, and CountdownTimer.
 * CountdownTimer takes an end time in epoch seconds, a reset callback and an optional tick
 * callback. It ticks on the main looper and calls reset once when the end is reached.
 */
package app.timer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTest {

    @Test
    fun formatsMinutesAndSecondsPaddedAndDropsHours() {
        // 330000 ms is 5 min 30 s. 3723000 ms is 1 h 2 min 3 s, and the hour is dropped, giving
        // "02m : 03s".
        assertEquals("05m : 30s", TimeFormatter().format(330_000))
        assertEquals("02m : 03s", TimeFormatter().format(3_723_000))
    }

    @Test
    fun countdownTicksUntilTheEndThenResets() {
        val ticks = mutableListOf<Long>()
        var resets = 0
        // The end is three seconds ahead in epoch seconds, so idling four seconds runs past it.
        val end = System.currentTimeMillis() / 1000 + 3
        CountdownTimer(end, { resets++ }, { ticks += it })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertTrue(ticks.isNotEmpty())
        assertEquals(1, resets)
    }

    @Test
    fun countdownWhoseEndHasPassedResetsAtOnce() {
        var resets = 0
        CountdownTimer(System.currentTimeMillis() / 1000 - 1, { resets++ })
        // The reset must already have run when the constructor returns, without the looper being
        // advanced.
        assertEquals(1, resets)
    }
}

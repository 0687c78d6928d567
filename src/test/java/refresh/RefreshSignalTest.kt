/*
 * Uses a hand-made LifecycleOwner whose registry the test moves by hand, to check that
 * RefreshSignal does not replay a signal sent before the observer attached.
 */
package refresh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefreshSignalTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun observerHearsOnlySignalsSentAfterItStarted() {
        val signal = RefreshSignal()
        signal.send()
        var count = 0
        // Moved to RESUMED before observing, so the observer is active when signals are sent.
        owner.registry.currentState = Lifecycle.State.RESUMED
        signal.observe(owner) { count++ }
        assertEquals(0, count)
        signal.send()
        signal.send()
        assertEquals(2, count)
    }
}

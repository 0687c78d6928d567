/*
 * Checks FeatureFlags' starting values and that setEnabled changes isEnabled but not isActive. The
 * flag is switched back off at the end, so later tests see the starting value.
 */
package core

import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureFlagsTest {
    @Test
    fun flagsStartOffAndTurnOnSeparately() {
        assertEquals(listOf(false, false, true), listOf(FeatureFlags.isActive(), FeatureFlags.isEnabled(), FeatureFlags.isDefaultEnabled()))
        FeatureFlags.setEnabled(true)
        assertEquals(listOf(false, true), listOf(FeatureFlags.isActive(), FeatureFlags.isEnabled()))
        FeatureFlags.setEnabled(false)
    }
}

/*
 * Checks how the swipe stack manager decides, from the experiment bucket and the config saved in
 * preferences, whether to show the stack, the switcher list and the switcher. Several tests build
 * a second manager on the same preferences to prove that the config survives a reload.
 * StackConfig.fromJson is checked to keep defaults for absent fields.
 */
package switcher

import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.*
import org.junit.Test

class SwipeStackManagerTest {
    /**
     * Shared by every manager in a test, so a later manager reads what an earlier one saved.
     */
    private val prefs = FakePreferenceHelper()

    @Test
    fun stackShowsForThreeDemosInBucketAAndTheConfigIsSaved() {
        val manager = SwipeStackManager(prefs, ExperimentBucket.A).apply { loadConfig() }
        repeat(3) {
            assertTrue(manager.shouldShowStack())
            manager.incrementStackDemoCount()
        }
        assertFalse(manager.shouldShowStack())
        // The saved config is parsed back from preferences and holds the count of three.
        assertEquals(3, StackConfig.fromJson(prefs.matchesStackConfig.toString()).stackDemoCount)
        // With bucket B and the same saved config the stack stays hidden.
        assertFalse(SwipeStackManager(prefs, ExperimentBucket.B).apply { loadConfig() }.shouldShowStack())
    }

    @Test
    fun switcherListShowsForTheFirstThreeUpdatesAndSwitcherTurnsOn() {
        val manager = SwipeStackManager(prefs, ExperimentBucket.A).apply { loadConfig() }
        // Update, then read, four times: the list shows after updates one to three and is hidden
        // after the fourth.
        val shown = (1..4).map { manager.updateSwitcherList(); manager.isSwitcherListShown() }
        assertEquals(listOf(true, true, true, false), shown)
        assertTrue(manager.isSwitcherDisabled())
        manager.enableSwitcher()
        // A new manager on the same preferences sees the switcher on, so enableSwitcher saves it.
        assertFalse(SwipeStackManager(prefs, ExperimentBucket.A).apply { loadConfig() }.isSwitcherDisabled())
    }

    @Test
    fun missingJsonFieldsKeepTheirDefaults() {
        assertEquals(StackConfig(isSwitcher = true), StackConfig.fromJson("""{"switcher":true}"""))
    }
}

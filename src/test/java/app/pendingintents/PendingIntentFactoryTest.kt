/*
 * Checks that PendingIntentFactory keeps the caller's flags and adds FLAG_IMMUTABLE. The home
 * intent from MainActivityNavigator becomes an activity PendingIntent aimed at MainActivity, and a
 * broadcast built with flags 0 carries FLAG_IMMUTABLE alone.
 */
package app.pendingintents

import android.app.PendingIntent
import android.content.Intent
import app.home.nav.MainActivityNavigator
import com.zalvara.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PendingIntentFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun homeIntentBecomesAnImmutablePendingIntentKeepingTheCallersFlags() {
        val intent = MainActivityNavigator().createMainActivityIntent(context)
        val pending = PendingIntentFactory.getActivityPendingIntent(context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Robolectric's shadow exposes the saved intent and the flags the PendingIntent was
        // created with.
        val shadow = shadowOf(pending)
        assertEquals(MainActivity::class.java.name, shadow.savedIntent.component!!.className)
        // Equality with the OR of both flags means no other flag may be set.
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, shadow.flags)
        val broadcast = shadowOf(PendingIntentFactory.getBroadcastPendingIntent(context, 8, Intent("x"), 0))
        assertTrue(broadcast.isBroadcast && broadcast.flags == PendingIntent.FLAG_IMMUTABLE)
    }
}

/*
 * Races eight threads on the first call to AppSingletons.getDatabase. It checks that all of them
 * get one instance, that a later call returns that same instance, and that its schema version is
 * 1.
 */
package core

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppSingletonsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun concurrentFirstCallsCreateOneDatabaseThatIsKept() {
        // The latch holds all eight tasks until every one has been submitted, so their first calls
        // overlap as far as the pool allows.
        val start = CountDownLatch(1)
        val pool = Executors.newFixedThreadPool(8)
        val results = (1..8).map { pool.submit<Any?> { start.await(); AppSingletons.getDatabase(context) } }
        start.countDown()
        val created = results.map { it.get() }.distinct()
        pool.shutdown()

        assertEquals(1, created.size)
        val db = AppSingletons.getDatabase(context)
        assertSame(created.single(), db)
        assertEquals(1, db!!.writableDatabase.version)
    }
}

/*
 * Checks that ExecutorHolder returns the same executor on every call and runs its tasks off the
 * main thread, and that its handler runs posted work on the main thread.
 */
package core

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExecutorHolderTest {
    @Test
    fun runsWorkInBackgroundAndPostsToMainThread() {
        assertSame(ExecutorHolder.getExecutor(), ExecutorHolder.getExecutor())
        val worker = ExecutorHolder.getExecutor().submit<Thread> { Thread.currentThread() }.get(5, TimeUnit.SECONDS)
        assertEquals(false, worker === Looper.getMainLooper().thread)
        var ranOn: Thread? = null
        ExecutorHolder.getMainHandler().post { ranOn = Thread.currentThread() }
        // Robolectric holds posted runnables until the main looper is idled, so ranOn is still
        // null before this call.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)
    }
}

/*
 * Checks that provideCoroutineDispatchers routes each dispatcher to its own AppExecutors executor.
 * Each executor records its name and then runs the task inline.
 */
package app.di

import executors.AppExecutors
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test

class AppProvidersModuleTest {
    @Test
    fun dispatchersRunOnTheirOwnExecutors() {
        val ran = mutableListOf<String>()
        fun executor(name: String) = Executor { ran.add(name); it.run() }
        val dispatchers = AppProvidersModule().provideCoroutineDispatchers(
            AppExecutors(diskIO = executor("disk"), networkIO = executor("network"), mainThread = executor("main"))
        )
        listOf(dispatchers.networkIO, dispatchers.diskIO, dispatchers.main).forEach {
            it.dispatch(EmptyCoroutineContext, Runnable {})
        }
        // Dispatching in an order unlike the constructor's means any swapped mapping would reorder
        // this list.
        assertEquals(listOf("network", "disk", "main"), ran)
    }
}

/*
 * Shares one cached thread pool, built on first request, and one Handler that posts to the main
 * thread.
 */
package core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorHolder {
    private val executorLazy =  lazy(Executors::newCachedThreadPool)
    private val mainHandler = Handler(Looper.getMainLooper())
    //return executor service
    fun getExecutor(): ExecutorService = executorLazy.value

    fun getMainHandler() = mainHandler
}

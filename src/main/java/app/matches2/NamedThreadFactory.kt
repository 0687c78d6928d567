package app.matches2

import java.util.concurrent.ThreadFactory

/** Makes the threads of a list differ's pool, each named by [names]. */
class NamedThreadFactory(private val names: ThreadNameGenerator) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, names.next()).apply { isDaemon = true }
}

package app.matches2

import java.util.concurrent.atomic.AtomicInteger

/** Names differ threads "list-differ-1", "list-differ-2", ... */
class ThreadNameGenerator {
    private val count = AtomicInteger()

    fun next(): String = "list-differ-${count.incrementAndGet()}"
}

package start

import stub.backend.InboxRoutes
import stub.backend.MeetEventRoutes
import stub.backend.StubBackend

/** Starts the stub backend with the endpoints that the app's jobs call. */
object Backend {
    fun start(): StubBackend = StubBackend().also { MeetEventRoutes.register(it); InboxRoutes.register(it) }.start()
}

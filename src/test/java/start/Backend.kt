package start

import stub.backend.HomeRoutes
import stub.backend.MeetEventRoutes
import stub.backend.StubBackend

/** Starts the stub backend with the endpoints that the app's jobs call. */
object Backend {
    fun start(): StubBackend = StubBackend().also { MeetEventRoutes.register(it); HomeRoutes.register(it) }.start()
}

package start

import stub.backend.MeetEventRoutes
import stub.backend.PaymentRoutes
import stub.backend.StubBackend

/** Starts the stub backend with the endpoints that the app's jobs call. */
object Backend {
    fun start(): StubBackend = StubBackend().also {
        MeetEventRoutes.register(it)
        PaymentRoutes.register(it)
    }.start()
}

/*
 * Creates a stub backend, registers every group of routes on it, then starts it and returns the
 * running instance. Because registration comes before start, the server answers all these routes
 * from its first request. Each call gives a separate backend, and the caller owns it and must call
 * stop(). Tests seed its tables after starting it.
 */
package start

import stub.backend.AccountRoutes
import stub.backend.ForgotPasswordRoutes
import stub.backend.LiveSettingsRoutes
import stub.backend.HomeRoutes
import stub.backend.HomeStartRoutes
import stub.backend.InboxRoutes
import stub.backend.LookupRoutes
import stub.backend.MatchesRoutes
import stub.backend.MeetEventRoutes
import stub.backend.MeetSettingsRoutes
import stub.backend.OnDeckRoutes
import stub.backend.ProfileRoutes
import stub.backend.RegistrationRoutes
import stub.backend.SearchCriteriaRoutes
import stub.backend.RelationshipRoutes
import stub.backend.PaymentRoutes
import stub.backend.PhotoRequestRoutes
import stub.backend.PlansRoutes
import stub.backend.StubBackend
import stub.backend.SwipeRoutes

/** Starts the stub backend with the endpoints that the app's jobs call. */
object Backend {
    /**
     * also runs the registrations on the new instance before start() is called on it.
     */
    fun start(): StubBackend = StubBackend().also {
        MeetEventRoutes.register(it)
        RelationshipRoutes.register(it)
        SwipeRoutes.register(it)
        HomeRoutes.register(it)
        HomeStartRoutes.register(it)
        ProfileRoutes.register(it)
        MatchesRoutes.register(it)
        PaymentRoutes.register(it)
        PlansRoutes.register(it)
        AccountRoutes.register(it)
        InboxRoutes.register(it)
        PhotoRequestRoutes.register(it)
        RegistrationRoutes.register(it)
        LookupRoutes.register(it)
        SearchCriteriaRoutes.register(it)
        ForgotPasswordRoutes.register(it)
        LiveSettingsRoutes.register(it)
        MeetSettingsRoutes.register(it)
        OnDeckRoutes.register(it)
    }.start()
}

package falcon

/** A tracking request to the session service: its key in the answer, and what it sends. */
abstract class FalconRequest(val source: String) {
    abstract fun getKey(): String

    /** The request's fields. */
    open fun toMap(): Map<String, String> = mapOf("source" to source)
}

/** Registers this device (its push token and advertising id) for the signed-in member. */
class TrackLoginRequest(source: String) : FalconRequest(source) {
    override fun getKey(): String = "track_login"
}

/** Ends the member's session on the server. */
class EndSessionRequest(source: String) : FalconRequest(source) {
    override fun getKey(): String = "end_session"
}

package tracking

import java.io.Serializable

/**
 * One push-notification tracking event: which member, what happened to the push (action "1"
 * delivered, "3" still shown after posting) and the push's type, event reference, template id,
 * style and whether it was amplified.
 */
data class TrackingEvent(
    val memberLogin: String,
    val action: String,
    val type: String?,
    val evtRef: String?,
    val tid: String?,
    val style: String?,
    val amplified: Boolean
) : Serializable

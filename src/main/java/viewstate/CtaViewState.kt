package viewstate

/**
 * What a profile's relationship buttons show. Each subtype is one situation (not contacted,
 * invitation sent, accepted, declined, blocked...); the buttons' taps go to the relationship view
 * model through the callback, tagged with the profile they are for.
 */
abstract class CtaViewState(val profileId: String, private val callback: CtaCallback) :
    BaseViewState, CtaTextHolder, ExtraState, SceneTarget, ViewStateSource, DialogViewState {

    override fun memberId() = profileId

    /**
     * What the buttons are about: the profile. A scene change between two states with the same
     * content (the same profile's relationship moving on) is animated; a new profile is not.
     */
    open val content: Any? get() = profileId

    fun connect() = callback.onCta(profileId, Cta.CONNECT)

    fun chat() = callback.onCta(profileId, Cta.CHAT)

    fun viewContact() = callback.onCta(profileId, Cta.VIEW_CONTACT)

    fun accept() = callback.onCta(profileId, Cta.ACCEPT)

    fun decline() = callback.onCta(profileId, Cta.DECLINE)
}

/** The taps that a relationship button can ask for. */
enum class Cta { CONNECT, CHAT, VIEW_CONTACT, ACCEPT, DECLINE }

fun interface CtaCallback {
    fun onCta(profileId: String, cta: Cta)
}

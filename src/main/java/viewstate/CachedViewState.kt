package viewstate

/** Not contacted, shown from the last known data while fresh data loads. */
class CachedViewState(
    profileId: String, callback: CtaCallback,
    private val male: Boolean = false,
    private val ownProfile: Boolean = false,
    private val free: Boolean = false,
    private val otherStatus: Boolean = false,
    private val whatsappConnect: Boolean = false,
    private val whatsappMessage: Boolean = false,
    /** The profile is active on the app now. */
    val isActive: Boolean = false,
    /** The profile's match expires soon. */
    val isExpiring: Boolean = false
) : CtaViewState(profileId, callback) {
    /** The member can contact the profile for free once connected. */
    fun isFree() = free

    /** The profile is in a status other than open to a connect (hidden, filtered...). */
    fun isOtherStatus() = otherStatus

    /** The connect goes out with a WhatsApp contact. */
    fun showWhatsappConnect() = whatsappConnect

    /** The connect goes out with a WhatsApp message. */
    fun showWhatsappMessage() = whatsappMessage

    /** The profile is a man's. */
    fun isMale() = male

    /** The profile is the member's own. */
    fun isOwnProfile() = ownProfile
}

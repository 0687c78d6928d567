package viewstate

/** The profile sent the member an interest, waiting for accept or decline. */
class AcceptState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    private val paidAccess: Boolean = false
) : CtaViewState(profileId, callback), CtaTextHolder, AcceptableViewState {
    /** The member has paid access to the profile: accepting also opens its contacts. */
    fun isPaidAccess() = paidAccess
}

package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** The profile sent the member an interest, waiting for accept or decline. */
class AcceptState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    private val paidAccess: Boolean = false,
    override val accessType: AccessType = AccessType.DEFAULT,
    private val premium: Boolean = false,
    /** Only the short accept prompt is shown. */
    val isStub: Boolean = false,
    /** The plain accept card is shown, without the expiry layouts. */
    val showSimpleView: Boolean = false,
    /** The interest ran out before it was answered. */
    private val expired: Boolean = false
) : CtaViewState(profileId, callback), CtaTextHolder, AcceptableViewState, ExtraState {
    /** The member is premium. */
    fun isPremium() = premium

    /** The member has paid access to the profile: accepting also opens its contacts. */
    fun isPaidAccess() = paidAccess

    fun isExpired() = expired
}

package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** Not contacted yet: the member can connect. */
class AccessViewState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    private val exclusive: Boolean = false,
    private val premium: Boolean = false
) : CtaViewState(profileId, callback), CtaTextHolder, ExtraState {
    /** The profile is an exclusive member's. */
    fun isExclusive() = exclusive

    /** The member is premium. */
    fun isPremium() = premium
}

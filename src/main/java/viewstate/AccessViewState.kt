package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** Not contacted yet: the member can connect. */
class AccessViewState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    private val exclusive: Boolean = false,
    private val premium: Boolean = false,
    private val connected: Boolean = false,
    private val unlocked: Boolean = false,
    private val ignored: Boolean = false,
    /** The member asked for the profile's contact. */
    val isRequested: Boolean = false,
    /** The profile's contact can be reached now. */
    val isContactable: Boolean = false,
    /** The profile restricts who may contact it, and the member is left out; null when unknown. */
    val isRestricted: Boolean? = null,
    /** The profile's preferences filter the member out, yet the member may contact it (FOC). */
    val isFoc: Boolean = false,
    /** The member is a VIP. */
    val isVip: Boolean = false
) : CtaViewState(profileId, callback), CtaTextHolder, ExtraState {
    /** The member and the profile are connected. */
    fun isConnected() = connected

    /** The profile's contact is unlocked for the member. */
    fun isUnlocked() = unlocked

    /** The profile ignored the member before. */
    fun isIgnored() = ignored

    /** The profile is an exclusive member's. */
    fun isExclusive() = exclusive

    /** The member is premium. */
    fun isPremium() = premium
}

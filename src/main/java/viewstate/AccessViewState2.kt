package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** Contacts are open to the member (accepted, or paid access): chat or view contact. */
class AccessViewState2(
    profileId: String, callback: CtaCallback,
    override val accessType: AccessType = AccessType.DEFAULT,
    private val exclusive: Boolean = false,
    /** The profile is the member's own. */
    val isOwnProfile: Boolean = false,
    /** The access comes with the member's plan. */
    val isPlan: Boolean = false
) : CtaViewState(profileId, callback), ExtraState {
    /** The profile is an exclusive member's. */
    fun isExclusive() = exclusive
}

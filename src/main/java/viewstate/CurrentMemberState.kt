package viewstate

import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.relationship.AccessType

/** The member's interest is pending with the profile; it may be expiring. */
class CurrentMemberState(
    profileId: String,
    callback: CtaCallback,
    override val expiryState: EnumExpiringStates = EnumExpiringStates.not_expiring,
    override val expiryDaysLeft: Int = 0,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    override val targetName: String = "",
    val membership: GlobalMembership = GlobalMembership.free,
    val isReminderSent: Boolean = false,
    val showReminderTip: Boolean = false,
    /** The profile's partner preferences filter the member out. */
    val isFilteredOut: Boolean = false,
    /** The member's interest still waits for the profile to be screened. */
    val isPending: Boolean = false,
    private val whatsappConnect: Boolean = false,
    /** The banner over the buttons takes the place of every other scene. */
    val showBanner: Boolean = false,
    /** Shown in the compact card. */
    val isCompact: Boolean = false,
    /** Only a premium member can follow the interest up, so the buttons offer the upgrade. */
    val showUpgradeCta: Boolean = false,
    /** The profile's contact is locked for the member. */
    val isLocked: Boolean = false,
) : CtaViewState(profileId, callback), ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, SceneTarget, ExpiringCardState, RemindClickHandler {
    /** The interest expired unanswered. */
    val isExpired get() = expiryState == EnumExpiringStates.expired

    /** A reminder went out, so the buttons say so and offer its tip. */
    val showReminder get() = isReminderSent

    /** A reminder went out (as [showReminder]). */
    val hasReminder get() = isReminderSent

    /** The profile can be contacted on WhatsApp. */
    fun showWhatsappConnect() = whatsappConnect

    /** The id the member's taps on this card are tracked under: the profile's. */
    fun trackingId() = profileId
}

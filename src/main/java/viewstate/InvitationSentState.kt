package viewstate

import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.relationship.AccessType

/** The member sent an interest; contact details or chat are offered. It may be expiring, and reminded until it expired. */
class InvitationSentState(
    profileId: String,
    callback: CtaCallback,
    override val expiryState: EnumExpiringStates = EnumExpiringStates.not_expiring,
    override val expiryDaysLeft: Int = 0,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    val isRemindable: Boolean = false,
    override val reminderMessage: String? = null,
    /** The interest still waits for the profile to be screened. */
    val isPending: Boolean = false,
    val membership: GlobalMembership = GlobalMembership.free,
    val showRemindButton: Boolean = false,
) : CtaViewState(profileId, callback), ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, ReminderMessage, ExpiringCardState, PremiumRemindClickHandler {
    /** A reminder went out: its message is there. */
    val isReminderSent get() = reminderMessage != null

    /** The interest expired unanswered. */
    val isExpired get() = expiryState == EnumExpiringStates.expired

    /** The interest expires soon but has not expired. */
    val isExpiringPv
        get() = expiryState != EnumExpiringStates.not_expiring && expiryState != EnumExpiringStates.expired
}

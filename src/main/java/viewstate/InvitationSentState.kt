package viewstate

import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.relationship.AccessType

/** The member sent an interest; it may be reminded while it has not expired. */
class InvitationSentState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    val isRemindable: Boolean = false,
    override val reminderMessage: String? = null,
    override val expiringState: RelationshipActions.EnumExpiringStates = RelationshipActions.EnumExpiringStates.not_expiring,
    override val daysRemaining: Int = 0
) : CtaViewState(profileId, callback), ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, ReminderMessage, ExpiringCardState

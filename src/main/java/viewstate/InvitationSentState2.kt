package viewstate

import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.relationship.AccessType

/** The member sent an interest; shown as a plain status, premium or not. */
class InvitationSentState2(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    override val targetName: String = "",
    val isPremium: Boolean = false,
    override val expiryState: RelationshipActions.EnumExpiringStates = RelationshipActions.EnumExpiringStates.not_expiring,
    override val expiryDaysLeft: Int = 0,
    override val reminderMessage: String? = null,
    private val altCta: Boolean = false,
    private val accepted: Boolean = false,
    /** The interest is still live, so an expired one can be reminded. */
    val isActive: Boolean = false,
    val showRemindButton: Boolean = false,
    val canSendReminder: Boolean = false,
    /** Shown in the small card (the carousel's compact form). */
    private val miniCard: Boolean = false
) : CtaViewState(profileId, callback), ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, SceneTarget, ExpiringCardState, ReminderMessage {
    /** The contact buttons use the view-contact layout in place of WhatsApp. */
    fun useAltCta() = altCta

    fun isFreeAccess() = accessType == AccessType.FREE_ACCESS

    /** The profile accepted the interest. */
    fun isAccepted() = accepted

    fun isMiniCard() = miniCard

    /** The interest expired unanswered. */
    val isExpired get() = expiryState == RelationshipActions.EnumExpiringStates.expired
}

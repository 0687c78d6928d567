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
    override val expiryDaysLeft: Int = 0
) : CtaViewState(profileId, callback), ReminderViewState, CtaTextHolder, ExtraState, SceneTarget, ExpiringCardState

package viewstate

import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.relationship.AccessType

/** The member's interest is pending with the profile, and may be expiring. */
class CurrentMemberState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = "",
    override val accessType: AccessType = AccessType.DEFAULT,
    override val targetName: String = "",
    val membership: GlobalMembership = GlobalMembership.free,
    val isReminderSent: Boolean = false,
    val showReminderTip: Boolean = false,
    override val expiringState: RelationshipActions.EnumExpiringStates = RelationshipActions.EnumExpiringStates.not_expiring,
    override val daysRemaining: Int = 0
) : CtaViewState(profileId, callback), ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, SceneTarget, ExpiringCardState

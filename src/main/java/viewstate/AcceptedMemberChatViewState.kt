package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** Accepted, with chat open between the two. */
class AcceptedMemberChatViewState(
    profileId: String, callback: CtaCallback,
    override val accessType: AccessType = AccessType.DEFAULT,
    /** The member is premium. */
    val isPremium: Boolean = false
) : CtaViewState(profileId, callback), ExtraState, TooltipViewState

package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** Accepted, with chat open between the two. */
class AcceptedMemberChatViewState(
    profileId: String, callback: CtaCallback,
    override val accessType: AccessType = AccessType.DEFAULT
) : CtaViewState(profileId, callback), ExtraState

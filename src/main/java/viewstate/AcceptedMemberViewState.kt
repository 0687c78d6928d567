package viewstate

import com.zalvara.android.ui.relationship.AccessType

/** The member accepted the profile's interest. */
class AcceptedMemberViewState(
    profileId: String, callback: CtaCallback,
    override val accessType: AccessType = AccessType.DEFAULT
) : CtaViewState(profileId, callback), ExtraState

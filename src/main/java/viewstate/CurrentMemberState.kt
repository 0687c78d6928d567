package viewstate

import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates

/** The member's interest is pending with the profile; it may be expiring. */
class CurrentMemberState(
    profileId: String,
    callback: CtaCallback,
    val expiryState: EnumExpiringStates = EnumExpiringStates.not_expiring,
    val expiryDaysLeft: Int = 0,
) : CtaViewState(profileId, callback)

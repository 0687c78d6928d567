package viewstate

import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates

/** The member sent an interest; contact details or chat are offered. It may be expiring. */
class InvitationSentState(
    profileId: String,
    callback: CtaCallback,
    val expiryState: EnumExpiringStates = EnumExpiringStates.not_expiring,
    val expiryDaysLeft: Int = 0,
) : CtaViewState(profileId, callback)

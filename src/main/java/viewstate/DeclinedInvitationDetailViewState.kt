package viewstate

/** The member declined the profile's interest; it can still be accepted. */
class DeclinedInvitationDetailViewState(
    profileId: String, callback: CtaCallback
) : CtaViewState(profileId, callback), AcceptableViewState

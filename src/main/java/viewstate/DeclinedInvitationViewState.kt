package viewstate

/** The profile declined the member's interest. */
class DeclinedInvitationViewState(
    profileId: String, callback: CtaCallback
) : CtaViewState(profileId, callback)

package viewstate

/** The member declined the profile's interest. */
class DeclinedInvitationDetailViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

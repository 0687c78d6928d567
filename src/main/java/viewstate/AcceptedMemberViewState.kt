package viewstate

/** The member accepted the profile's interest. */
class AcceptedMemberViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

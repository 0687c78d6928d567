package viewstate

/** The member's interest is pending with the profile. */
class CurrentMemberState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

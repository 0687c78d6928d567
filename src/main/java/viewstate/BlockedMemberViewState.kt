package viewstate

/** The member blocked the profile. */
class BlockedMemberViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

package viewstate

/** The profile blocked the member. */
class ProfileBlockedViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

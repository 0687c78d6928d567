package viewstate

/** The member's own profile is hidden. */
class BasicViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

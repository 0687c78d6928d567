package viewstate

/** Not contacted yet: the member can connect. */
class AccessViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

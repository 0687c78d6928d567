package viewstate

/** A carousel profile the member can connect with. */
class ConnectViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

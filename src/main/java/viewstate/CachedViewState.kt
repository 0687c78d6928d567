package viewstate

/** Not contacted, shown from the last known data while fresh data loads. */
class CachedViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

package viewstate

/** The profile has the member's gender; no interest can be sent. */
class SameGenderViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

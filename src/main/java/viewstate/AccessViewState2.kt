package viewstate

/** Contacts are open to the member (accepted, or paid access): chat or view contact. */
class AccessViewState2(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

package viewstate

/** Accepted, with chat open between the two. */
class AcceptedMemberChatViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

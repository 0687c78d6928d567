package viewstate

/** The member sent an interest; contact details or chat are offered. */
class InvitationSentState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

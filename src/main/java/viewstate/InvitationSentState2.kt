package viewstate

/** The member sent an interest; shown as a plain status. */
class InvitationSentState2(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

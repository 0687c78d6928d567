package viewstate

/** The interest expired unanswered. */
class ExpiredMemberViewState(profileId: String, callback: CtaCallback) : CtaViewState(profileId, callback)

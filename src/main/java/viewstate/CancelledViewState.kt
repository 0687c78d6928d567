package viewstate

/** The profile cancelled its interest. */
class CancelledViewState(
    profileId: String, callback: CtaCallback
) : CtaViewState(profileId, callback)

package viewstate

/** The profile is hidden. */
class HiddenMemberState(
    profileId: String, callback: CtaCallback
) : CtaViewState(profileId, callback)

package viewstate

/** The profile is hidden. */
class HiddenMemberState(
    profileId: String, callback: CtaCallback,
    /** Why the profile is hidden, as the server names it; null when it doesn't say. */
    val hiddenReason: String? = null
) : CtaViewState(profileId, callback)

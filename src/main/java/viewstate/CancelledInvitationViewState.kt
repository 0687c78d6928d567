package viewstate

/** The member cancelled an interest; it can be sent again. */
class CancelledInvitationViewState(
    profileId: String, callback: CtaCallback
) : CtaViewState(profileId, callback), ConnectableViewState

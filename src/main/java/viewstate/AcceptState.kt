package viewstate

/** The profile sent the member an interest, waiting for accept or decline. */
class AcceptState(
    profileId: String, callback: CtaCallback,
    override val ctaText: String = ""
) : CtaViewState(profileId, callback), CtaTextHolder, AcceptableViewState

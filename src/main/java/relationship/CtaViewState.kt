package relationship

/** The relationship CTA a profile's card shows, from the member's contact status with it. */
data class CtaViewState(val contactStatus: String)

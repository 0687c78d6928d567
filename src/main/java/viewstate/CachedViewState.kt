package viewstate

/** Not contacted, shown from the last known data while fresh data loads. */
class CachedViewState(
    profileId: String, callback: CtaCallback,
    private val male: Boolean = false,
    private val ownProfile: Boolean = false
) : CtaViewState(profileId, callback) {
    /** The profile is a man's. */
    fun isMale() = male

    /** The profile is the member's own. */
    fun isOwnProfile() = ownProfile
}

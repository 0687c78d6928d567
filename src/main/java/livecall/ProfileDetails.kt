package livecall

/** The profile that a live event matched the member with. */
interface ProfileDetails {
    fun name(): String
    fun profileId(): String
    fun profileImage(): String?
}

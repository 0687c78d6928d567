package member

/** The signed-in member as the deep-link rules see it. */
interface MemberRepository {
    /** The member's own profile id, or null when signed out. */
    fun currentProfileId(): String?
}

package memberrepo

/** The signed-in member's own data, or null while none is stored. */
interface MemberRepository {
    fun memberData(): MemberData?
}

package app.member.repository

/**
 * Whether the both-party flow is switched on for the signed-in member.
 */
fun interface BothPartyCase {
    suspend operator fun invoke(): Boolean
}

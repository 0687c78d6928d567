package emailverification

/** Decides whether the member may verify an email address now; called like a function. */
fun interface EmailVerificationPolicy {
    operator fun invoke(): EmailVerificationDecision
}

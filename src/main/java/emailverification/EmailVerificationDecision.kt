package emailverification

/** What an [EmailVerificationPolicy] decided. */
sealed class EmailVerificationDecision

/** The member may verify an email address. */
object EmailVerificationAllowed : EmailVerificationDecision()

/** Email verification is not offered to the member. */
object EmailVerificationNotAllowed : EmailVerificationDecision()

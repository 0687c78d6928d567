/*
 * Converts the email-verification policy's answer into a VerificationState. The result is
 * VerifiedState when the policy returns EmailVerificationAllowed, and UnverifiedState for any
 * other result. The policy is queried again on each invoke.
 */
package app.verification

import emailverification.EmailVerificationAllowed
import emailverification.EmailVerificationPolicy

class EmailVerificationStateProvider(private val allowEmailVerification: EmailVerificationPolicy) :
    VerificationStateSource {
    private fun isVerified(): Boolean {
        return allowEmailVerification() == EmailVerificationAllowed
    }

    override fun invoke(): VerificationState {
        return if (isVerified()) {
            VerifiedState
        } else {
            UnverifiedState
        }
    }
}

/*
 * Singleton VerificationState returned when the policy returns EmailVerificationAllowed.
 */
package app.verification

object VerifiedState : VerificationState()

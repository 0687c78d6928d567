/*
 * Singleton VerificationState returned when the policy does not return EmailVerificationAllowed.
 */
package app.verification

object UnverifiedState : VerificationState()

/*
 * Function-like source of a VerificationState, called as source() through the invoke operator.
 */
package app.verification

interface VerificationStateSource {
    operator fun invoke(): VerificationState
}

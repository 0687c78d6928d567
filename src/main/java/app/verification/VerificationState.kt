/*
 * Sealed base of verification outcomes, so a when over it can be exhaustive.
 */
package app.verification

sealed class VerificationState

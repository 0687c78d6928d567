/*
 * Sealed root of validation outcomes, so a when-expression over them can be exhaustive.
 */
package email.validation

sealed class ValidationResult

/*
 * Shared singleton success outcome; it holds no data and is compared by identity.
 */
package email.validation

object ValidationSuccess: ValidationResult()

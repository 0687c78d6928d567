/*
 * Single-method contract that turns any ValidationRequest into a ValidationResult.
 */
package email.validation

interface InputValidator {
    fun validate(request: ValidationRequest): ValidationResult
}

package email.validation

/** An input that did not pass; message is the text to show the member. */
data class ValidationFailure(val message: String) : ValidationResult()

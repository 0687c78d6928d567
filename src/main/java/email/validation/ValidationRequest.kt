package email.validation

/**
 * A sealed class for validation requests supported by the application.
 *
 * Note: Add in new requests as a subtype of this sealed class - if you want to implement
 * quality input validation.
 */
sealed class ValidationRequest(
    open val source: String,
)

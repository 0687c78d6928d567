/*
 * Holds the id and URL that identify a started Aadhaar verification.
 */
package app.aadhaar.verification

data class InitAadhaarVerification(
    val id: String,
    val url: String,
)

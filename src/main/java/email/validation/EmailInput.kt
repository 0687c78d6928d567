/*
 * ValidationRequest carrying an email string; source overrides the base property and goes to its
 * constructor.
 */
package email.validation

data class EmailInput(
    val email: String,
    override val source: String,
    ) : ValidationRequest(source)

/*
 * Checks that EmailInputValidator accepts or rejects addresses and tracks one validity event per
 * check, tagged with the input's source. Its collaborators are stubs: the string loader echoes the
 * resource id and the constants return 17, so every failure message reads "message 17".
 */
package email.validation

import app.profilecard.IStringConstants
import app.tracking.email.IEmailVerificationTracker
import com.zalvara.android.tracking.EmailInputValidityEvent
import com.zalvara.android.tracking.EmailInputValidityEvent.*
import com.zalvara.android.utils.stringloader.IStringLoader
import org.junit.Assert.assertEquals
import org.junit.Test

class EmailInputValidatorTest {
    /**
     * Records each tracked event together with its source product, in call order.
     */
    private val tracked = mutableListOf<Pair<EmailInputValidityEvent, String>>()
    private val validator = EmailInputValidator(
        object : IStringLoader { override fun getStringResource(id: Int) = "message $id" },
        object : IStringConstants { override fun mb17() = 17 },
        object : IEmailVerificationTracker {
            override fun trackEmailInputValidity(emailInputValidityEvent: EmailInputValidityEvent, sourceProduct: String) {
                tracked += emailInputValidityEvent to sourceProduct
            }
        })

    private fun check(email: String) = validator.validate(EmailInput(email, "settings"))

    @Test
    fun validatesAndTracksEachAddress() {
        assertEquals(ValidationSuccess, check("abc.g@hms.co.in"))
        assertEquals(ValidationFailure("message 17"), check(""))
        assertEquals(ValidationFailure("message 17"), check("abc@host"))
        // A blank address is tracked as blank and a malformed one as a pattern failure, even
        // though both return the same message.
        assertEquals(listOf(email_input_validity_sucess, email_input_validity_fail_blank, email_input_validity_fail_pattern),
            tracked.map { it.first })
        assertEquals(setOf("settings"), tracked.map { it.second }.toSet())
    }

    @Test
    fun patternRejectsMalformedAddresses() {
        // A space, a missing local part, a one-letter or overlong top-level domain and a doubled @
        // are each rejected.
        listOf("a b@x.com", "@x.com", "abc@x.c", "abc@x.toolongtld", "abc@@x.com").forEach {
            assertEquals(it, ValidationFailure("message 17"), check(it))
        }
        // Upper-case letters and digits in both parts are accepted.
        assertEquals(ValidationSuccess, check("1AB@S4.CA"))
    }
}

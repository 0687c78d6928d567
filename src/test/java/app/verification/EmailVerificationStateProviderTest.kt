/*
 * Checks that EmailVerificationStateProvider maps the decision returned by its lambda to a
 * verification state: Allowed gives VerifiedState and NotAllowed gives UnverifiedState.
 */
package app.verification

import emailverification.EmailVerificationAllowed
import emailverification.EmailVerificationNotAllowed
import org.junit.Assert.assertEquals
import org.junit.Test

class EmailVerificationStateProviderTest {
    @Test
    fun onlyAnAllowedPolicyGivesVerified() {
        var decision: emailverification.EmailVerificationDecision = EmailVerificationNotAllowed
        val source: VerificationStateSource = EmailVerificationStateProvider { decision }
        // The lambda reads decision anew on each call, so the final flip back to NotAllowed proves
        // the state isn't fixed after the first answer.
        assertEquals(UnverifiedState, source())
        decision = EmailVerificationAllowed
        assertEquals(VerifiedState, source())
        decision = EmailVerificationNotAllowed
        assertEquals(UnverifiedState, source())
    }
}

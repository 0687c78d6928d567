/*
 * Checks that DefaultPaymentStatusResolver reports success or failure when the URL holds the
 * configured path, and pending for any other URL or for null. When both paths appear, success
 * wins.
 */
package app.payment.status

import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultPaymentStatusResolverTest {
    private val resolver = DefaultPaymentStatusResolver()
    /**
     * Only the URL varies; the success and failure paths are fixed for every request.
     */
    private fun status(url: String?) = resolver.resolve(RequestDTO(url, "/pay/success", "/pay/fail"))

    @Test
    fun resolvesTheOutcomeFromTheUrl() {
        assertEquals(SuccessStatus, status("https://pay.local/pay/success?id=1"))
        assertEquals(FailureStatus, status("https://pay.local/pay/fail?id=1"))
        assertEquals(PendingStatus, status("https://pay.local/gateway"))
        assertEquals(PendingStatus, status(null))
        // The success check comes first.
        assertEquals(SuccessStatus, status("https://pay.local/pay/fail?next=/pay/success"))
    }
}

/*
 * Checks that GlideErrorHandler reports a non-null failure as one RUM error, named after its label
 * and with SOURCE as its origin, and that a null failure adds nothing.
 */
package app.glide

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import org.junit.Assert.assertEquals
import org.junit.Test

class GlideErrorHandlerTest {

    @Test
    fun loadErrorsGoToRumAndNullsAreDropped() {
        val errors = GlobalRum.get().errors
        val before = errors.size
        val failure = IllegalStateException("decode failed")

        GlideErrorHandler("source").handle(failure)
        GlideErrorHandler("disk").handle(null)

        // Counting from the earlier size keeps errors logged elsewhere out of the check.
        assertEquals(before + 1, errors.size)
        val error = errors.last()
        assertEquals("Glide source error", error.message)
        assertEquals(RumErrorSource.SOURCE, error.source)
        assertEquals(failure, error.throwable)
    }
}

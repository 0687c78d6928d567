/*
 * Checks that bundleOf stores each pair under its matching Bundle type, that a repeated key keeps
 * its last value and that a null value still leaves its key present. It also checks that a value
 * with no Bundle type is refused with IllegalArgumentException.
 */
package app.bundle

import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleKtTest {
    @Test
    fun storesEachValueUnderItsOwnType() {
        val inner = Bundle()
        val b = bundleOf("n" to 3, "s" to "x", "s" to "y", "b" to inner, "a" to arrayOf("p", "q"), "none" to null)
        assertEquals(3, b.getInt("n"))
        // "s" is given twice, and the later value, y, wins.
        assertEquals("y", b.getString("s"))
        assertEquals(inner, b.getBundle("b"))
        assertArrayEquals(arrayOf("p", "q"), b.getStringArray("a"))
        // The key exists even though its value is null.
        assertEquals(true, b.containsKey("none"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesUnstorableValues() {
        bundleOf("o" to Any())
    }
}

/*
 * Checks that EntryPointHolder keeps the entry point trimmed, together with its decoded form, and
 * that a blank value clears both to null.
 */
package app.di

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntryPointHolderTest {
    @Test
    fun storesTrimmedEntryPointAndDecodesIt() {
        EntryPointHolder.setEntryPoint("  bWFpbGVyLXBlbmRpbmdfaW50ZXJlc3Rz ")
        assertEquals("bWFpbGVyLXBlbmRpbmdfaW50ZXJlc3Rz", EntryPointHolder.getEntryPoint())
        assertEquals("mailer-pending_interests", EntryPointHolder.decodedEntryPoint)
        // This follows a real value, so it also shows that a blank input replaces what was stored
        // before.
        EntryPointHolder.setEntryPoint("  ")
        assertNull(EntryPointHolder.getEntryPoint())
        assertNull(EntryPointHolder.decodedEntryPoint)
    }
}

/*
 * Checks that PersistablePreferencesHelper keeps its values in SharedPreferences, so a second
 * helper over the same context reads what the first wrote. Boolean flags default to false and each
 * has its own key. The event id list round-trips in order, and a stored id string that does not
 * parse as integers reads back as an empty list.
 */
package com.zalvara.android.data.preference.persistable_preferences

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistablePreferencesHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun flagsAndEventIdsSurviveANewHelper() {
        // Values are written through this helper and read back through a separately built one
        // below.
        PersistablePreferencesHelper(context).apply {
            hasShownVoiceLaunchBanner = true
            reasonSubmittedEventIds = listOf(3, 17)
        }

        val reopened = PersistablePreferencesHelper(context)
        assertTrue(reopened.hasShownVoiceLaunchBanner)
        assertFalse(reopened.hasManuallyChangedMeetSettings)
        assertEquals(listOf(3, 17), reopened.reasonSubmittedEventIds)
    }

    @Test
    fun eachCoachmarkFlagHasItsOwnKey() {
        val prefs = PersistablePreferencesHelper(context)

        prefs.hasShownFenteRioWaitingCoachmark = true

        assertTrue(prefs.hasShownFenteRioWaitingCoachmark)
        assertFalse(prefs.hasShownFenteRioCoachmark)
    }

    @Test
    fun unparsableEventIdsReadAsEmpty() {
        // Writes the raw value under the helper's file and key, with a second item that is not a
        // number.
        context.getSharedPreferences("zalvara_common_persistable_preferences", Context.MODE_PRIVATE)
            .edit().putString("pastEventReasonSubmittedEventIds", "3,x").commit()

        assertEquals(emptyList<Int>(), PersistablePreferencesHelper(context).reasonSubmittedEventIds)
        // Writing an empty list over the bad value must also read back empty.
        PersistablePreferencesHelper(context).reasonSubmittedEventIds = emptyList()
        assertEquals(emptyList<Int>(), PersistablePreferencesHelper(context).reasonSubmittedEventIds)
    }
}

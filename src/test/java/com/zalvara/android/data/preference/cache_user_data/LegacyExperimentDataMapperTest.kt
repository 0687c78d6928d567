/*
 * Checks that LegacyExperimentDataMapper copies buckets from a Gson-parsed login update onto an
 * existing ExperimentPreferenceEntry and returns that same entry. Experiment codes map to named
 * fields. rv_gating is read from the top level even without an experiment map. Fields with no
 * bucket in the update keep their old values.
 */
package com.zalvara.android.data.preference.cache_user_data

import com.google.gson.Gson
import com.zalvara.android.data.login.LastUpdateQuery
import com.zalvara.android.data.preference.ExperimentPreferenceEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LegacyExperimentDataMapperTest {
    private fun update(json: String) = Gson().fromJson(json, LastUpdateQuery::class.java)

    @Test
    fun loginUpdateBucketsAreCopiedOntoTheEntry() {
        // whatsappCta has no key in the JSON below, so its A must survive the mapping.
        val entry = ExperimentPreferenceEntry(experimentOTP = "A", whatsappCta = "A")
        val json = """{"experiment": {"CA000172": {"bucket": "B"}, "CA000324": {"bucket": "C"},
            "offline_otp": {"bucket": "B"}}, "rv_gating": {"bucket": "B"}}"""

        val result = LegacyExperimentDataMapper(update(json), entry)

        // assertSame checks identity: the entry is updated in place, not copied.
        assertSame(entry, result)
        assertEquals("B", entry.experimentInboxDeclineButtonName)
        assertEquals("C", entry.matchesCard2)
        assertEquals("B", entry.experimentOTP)
        assertEquals("B", entry.rvGating)
        assertEquals("A", entry.whatsappCta)
    }

    @Test
    fun rvGatingIsAppliedWithoutAnExperimentMap() {
        val entry = ExperimentPreferenceEntry(experimentOTP = "A")

        // The result is ignored; only the effect on entry is checked.
        LegacyExperimentDataMapper(update("""{"rv_gating": {"bucket": "B"}}"""), entry)

        assertEquals("B", entry.rvGating)
        assertEquals("A", entry.experimentOTP)
    }
}

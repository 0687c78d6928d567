/*
 * Checks the loaders of ExperimentBuckets against an in-memory ExperimentKey built from key-bucket
 * pairs, where an absent key gives null. The tests cover the default for a missing key, the exact
 * suffixed keys of sub-experiments, a bucket gated on another, and parsing of a preference string.
 */
package app.experiments

import com.zalvara.android.data.preference.ExperimentPreferenceEntry
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.A
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.B
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.O
import org.junit.Assert.assertEquals
import org.junit.Test

class ExperimentBucketsTest {
    private val buckets = ExperimentBuckets()
    private fun store(vararg stored: Pair<String, ExperimentBucket>) = object : ExperimentKey {
        override fun getBucket(key: String) = stored.toMap()[key]
    }

    @Test
    fun loaderReadsItsOwnKeyAndFallsBackToA() {
        assertEquals(B, buckets.loadBucketCA000792(store("CA000792" to B)))
        assertEquals(A, buckets.loadBucketCA000792(store("CA000793" to B)))
    }

    @Test
    fun subExperimentKeysFallBackToO() {
        // The plain key CA000324 does not count for the -A loader, which reads only its own
        // suffixed key and otherwise gives O.
        assertEquals(O, buckets.loadBucketCA000324A(store("CA000324" to B)))
        assertEquals(O, buckets.loadBucketCA000819A(store()))
        assertEquals(B, buckets.loadBucketCA000767A(store("CA000767-A" to B)))
    }

    @Test
    fun nestedBucketIsReadOnlyWhenItsGateIsB() {
        // CA000565 is the gate. Without it at B, the nested loader returns A even though CA000622
        // is B.
        assertEquals(B, buckets.loadNestedBucketCA000622(store("CA000565" to B, "CA000622" to B)))
        assertEquals(A, buckets.loadNestedBucketCA000622(store("CA000622" to B)))
    }

    @Test
    fun preferenceBucketsParseExactNamesAndElseGiveA() {
        fun prefs(rvGating: String) = FakePreferenceHelper(ExperimentPreferenceEntry(rvGating = rvGating))
        assertEquals(B, buckets.getRvGatingBucket(prefs("B")))
        // Parsing is case sensitive: lowercase b and an empty string both give A.
        assertEquals(A, buckets.getRvGatingBucket(prefs("b")))
        assertEquals(A, buckets.getRvGatingBucket(prefs("")))
    }
}

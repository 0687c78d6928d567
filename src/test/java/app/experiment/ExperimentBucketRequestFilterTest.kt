/*
 * Checks that ExperimentBucketRequestFilter accepts EmptyRequestDto only when built with bucket B.
 * A and O reject it, and each case uses the same fake preferences.
 */
package app.experiment

import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExperimentBucketRequestFilterTest {
    private val prefs = FakePreferenceHelper()

    @Test
    fun onlyBucketBAcceptsRequests() {
        assertTrue(ExperimentBucketRequestFilter(ExperimentBucket.B, prefs).accepts(EmptyRequestDto))
        assertFalse(ExperimentBucketRequestFilter(ExperimentBucket.A, prefs).accepts(EmptyRequestDto))
        assertFalse(ExperimentBucketRequestFilter(ExperimentBucket.O, prefs).accepts(EmptyRequestDto))
    }
}

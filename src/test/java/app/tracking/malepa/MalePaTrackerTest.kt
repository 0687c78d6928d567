/*
 * Checks that MalePaTracker turns a known verification step into exactly one queued SnowPlow
 * event, and that an unrecognised step queues nothing. The shared static queue is cleared first,
 * so events left by earlier tests cannot leak into this one.
 */
package app.tracking.malepa

import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MalePaTrackerTest {
    /**
     * A fake preference holder supplies the member login ZAL1 to the tracker under test.
     */
    private val prefs = FakePreferenceHelper(memberLogin = "ZAL1")

    @Test
    fun mapsOnlyKnownVerificationStepsToEvents() {
        SnowPlowKafkaTracker.queue.clear()
        val tracker = MalePaTracker(prefs, ExperimentBucket.B)
        tracker.trackVerificationEvent("verification_success")
        tracker.trackVerificationEvent("otp_resent")
        // single() fails on zero or on two events, so it also proves that "otp_resent" queued
        // nothing. The expected event name is the screen prefix followed by the step, and the
        // event carries the bucket letter.
        val event = SnowPlowKafkaTracker.queue.single()
        assertEquals("male_pa_tracking", event.schema)
        assertEquals("male_pa_number_verification_screen_verification_success", event.params["event_name"])
        assertEquals("number_verification", event.params["source"])
        assertEquals("B", event.params["bucket"])
    }
}

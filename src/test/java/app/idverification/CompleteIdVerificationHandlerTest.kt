package app.idverification

import org.robolectric.RuntimeEnvironment
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.feature.digital_id_verification.IdOption
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.IdVerificationTracker
import viewconfig.SaveViewConfigUseCase

@RunWith(RobolectricTestRunner::class)
class CompleteIdVerificationHandlerTest {
    @Test
    fun tracksTheCompletionAndHidesTheVerificationPrompt() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("view_config", 0)
        prefs.edit().putBoolean("digitalid_verification", true).commit()
        SnowPlowKafkaTracker.queue.clear()

        CompleteIdVerificationHandler(SaveViewConfigUseCase(prefs), IdVerificationTracker(FakePreferenceHelper(memberLogin = "ZAL1")))
            .submit(RequestDTO(IdOption.AADHAAR, "daily5"))

        assertFalse(prefs.getBoolean("digitalid_verification", true))
        val event = SnowPlowKafkaTracker.queue.single()
        assertEquals("id_verification_tracking", event.schema)
        assertEquals(mapOf("event_name" to "complete_id_verification", "source" to "daily5", "id_type" to "AADHAAR",
            "member_login" to "ZAL1"), event.params)
    }
}

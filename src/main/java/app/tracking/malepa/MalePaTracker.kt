/*
 * Sends male PA events to the male_pa_tracking schema through the track method inherited from
 * SnowPlowKafkaTracker. Each public method reduces its event to a name and passes it, with a
 * source, to eventParams. eventParams builds the full parameter map: member login, URL-encoded
 * device id, manufacturer and model, SDK level, a hardcoded app version and the experiment bucket
 * name. trackVerificationEvent first maps Firebase number-verification event names to male PA
 * events and sends nothing for other names.
 */
package app.tracking.malepa

import android.os.Build
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.tracking.MalePaNumberVerifyGamificationEvent
import com.zalvara.android.tracking.MalePaPhoneVerifiedLayerEvent
import com.zalvara.android.tracking.MalePaPhoneVerifyGamificationLayerEvent
import com.zalvara.android.tracking.MalePaPhoneVerifyPhoneCtaEvent
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.FirebaseTracking
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import java.net.URLEncoder

class MalePaTracker(
    private val appPreferenceHelper: IPreferenceHelper,
    private val rIMalePaAb: ExperimentBucket,
) : SnowPlowKafkaTracker(appPreferenceHelper) {

    /**
     * A new map is built on every call, so memberLogin is read from preferences at tracking time.
     * The bucket is fixed for the tracker's lifetime.
     */
    private fun eventParams(event: String, source: String): Map<String, Any> {
        // URLEncoder.encode with UTF-8 percent-escapes reserved characters in the device id and
        // turns spaces into plus signs.
        return mapOf(
            "event_name" to event,
            "source" to source,
            "member_login" to appPreferenceHelper.memberLogin,
            "device_id" to URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8"),
            "device_name" to "${Build.MANUFACTURER}-${Build.MODEL}",
            "platform" to "native-android",
            "os_version" to Build.VERSION.SDK_INT.toString(),
            "app_version" to "9.25.2",
            "bucket" to rIMalePaAb.name,
        )
    }

    fun trackVerificationEvent(event: String) {
        // For example, the phone_verification_gamification name maps to
        // male_pa_number_verification_screen_shown and verification_success to
        // male_pa_number_verification_screen_verification_success. Any other name yields null.
        val eventName = when (event) {
            FirebaseTracking.NUMBER_VERIFICATION_EVENTS.phone_verification_gamification.name -> MalePaNumberVerifyGamificationEvent.male_pa_number_verification_screen_shown
            FirebaseTracking.NUMBER_VERIFICATION_EVENTS.verification_success.name -> MalePaNumberVerifyGamificationEvent.male_pa_number_verification_screen_verification_success
            else -> null
        }

        // The mapped enum's name is sent, not the incoming string, with the fixed source
        // number_verification.
        eventName?.let { event -> trackNumberVerification(event.name) }
    }

    /**
     * A name passed straight to this method skips the mapping above and is sent exactly as given.
     */
    fun trackNumberVerification(event: String) {
        track(
            Schema.male_pa_tracking,
            eventParams(event, "number_verification"),
        )
    }

    /**
     * This method and the two below differ only in the enum type they accept; each sends
     * event.name with the caller's source.
     */
    fun trackPhoneVerifiedLayer(event: MalePaPhoneVerifiedLayerEvent, source: String) {
        track(
            Schema.male_pa_tracking,
            eventParams(event.name, source),
        )
    }

    fun trackPhoneVerifyCta(event: MalePaPhoneVerifyPhoneCtaEvent, source: String) {
        track(
            Schema.male_pa_tracking,
            eventParams(event.name, source)
        )
    }

    fun trackVerifyGamificationLayer(event: MalePaPhoneVerifyGamificationLayerEvent, source: String) {
        track(
            Schema.male_pa_tracking,
            eventParams(event.name, source)
        )
    }
}

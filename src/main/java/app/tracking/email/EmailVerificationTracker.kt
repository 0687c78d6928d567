/*
 * Sends email verification analytics events through the SnowPlow Kafka tracker it extends. Each
 * public track method takes a typed event and a source. It builds one shared parameter map from
 * the event's name, the source, the member login from preferences, device and OS details and the
 * experiment bucket's name. It then passes that map under the same email verification schema. Only
 * the input-validity method overrides the interface.
 */
package app.tracking.email

import android.os.Build
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.tracking.DrEmailVerificationEvent
import com.zalvara.android.tracking.EditEmailVerificationEvent
import com.zalvara.android.tracking.EmailConfirmEvent
import com.zalvara.android.tracking.EmailEditEvent
import com.zalvara.android.tracking.EmailInputValidityEvent
import com.zalvara.android.tracking.LayerEmailVerificationEvent
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import java.net.URLEncoder

class EmailVerificationTracker(
    private val prefs: IPreferenceHelper,
    private val experiment: ExperimentBucket,
) : SnowPlowKafkaTracker(prefs), IEmailVerificationTracker {

    /**
     * Device fields come from android.os.Build: the device name is manufacturer and model joined
     * by a hyphen, and the OS version is the numeric SDK level as text. The device id is
     * URL-encoded as UTF-8 before it is sent.
     */
    private fun buildEventParams(eventName: String, source: String): Map<String, Any> {
        val params = mapOf(
            "event_name" to eventName,
            "source" to source,
            "member_login" to prefs.memberLogin,
            "device_id" to URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8"),
            "device_name" to "${Build.MANUFACTURER}-${Build.MODEL}",
            "platform" to "native-android",
            "os_version" to Build.VERSION.SDK_INT.toString(),
            "app_version" to "9.25.2",
            "bucket" to experiment.name,
        )
        // Drops null or blank values, such as a blank member login, so those keys are left out of
        // the event instead of being sent empty.
        return params.filterValues { !it.isNullOrBlank() }
    }

    /**
     * The six track methods differ only in the event type they accept; the event's name becomes
     * the event_name parameter.
     */
    fun trackDrEmailVerification(event: DrEmailVerificationEvent, source: String) {
        track(
            event = Schema.email_verification_tracking,
            params = buildEventParams(event.name, source)
        )
    }

    fun trackEditEmailVerification(event: EditEmailVerificationEvent, source: String) {
        track(
            event = Schema.email_verification_tracking,
            params = buildEventParams(event.name, source)
        )
    }

    fun trackEmailConfirm(event: EmailConfirmEvent, source: String) {
        track(
            event = Schema.email_verification_tracking,
            params = buildEventParams(event.name, source)
        )
    }

    fun trackEmailEdit(event: EmailEditEvent, source: String) {
        track(
            event = Schema.email_verification_tracking,
            params = buildEventParams(event.name, source)
        )
    }

    override fun trackEmailInputValidity(event: EmailInputValidityEvent, source: String) {
        track(
            event = Schema.email_verification_tracking,
            params = buildEventParams(event.name, source)
        )
    }

    fun trackLayerEmailVerification(event: LayerEmailVerificationEvent, source: String) {
        track(
            event = Schema.email_verification_tracking,
            params = buildEventParams(event.name, source)
        )
    }
}

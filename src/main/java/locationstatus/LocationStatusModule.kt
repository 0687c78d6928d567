package locationstatus

import android.content.Context
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.location_capture.data.location_capture.repository.network.LocationCaptureService
import com.zalvara.android.feature.location_capture.data.location_capture.repository.network.LocationCaptureServiceFactory
import provider.Experiment
import retrofit2.Retrofit

/**
 * Provides what location capture hands captured locations to: the capture endpoint, with the
 * session's "abc" token read anew for each call.
 */
class LocationStatusModule {
    fun provideLocationCaptureService(retrofit: Retrofit, prefUtil: PreferenceUtil, context: Context): LocationCaptureService =
        LocationCaptureServiceFactory.newInstance(
            retrofit,
            AppPreferenceHelper(context),
            Experiment { prefUtil.getPreference("abc")?.let { mapOf("abc" to it) } ?: emptyMap() }
        )

    fun provideUpdateLocationCaptureStatus(service: LocationCaptureService): UpdateLocationCaptureStatus =
        LocationCaptureUploader(service)
}

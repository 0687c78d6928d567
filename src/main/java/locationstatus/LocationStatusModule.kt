package locationstatus

import com.zalvara.android.feature.location_capture.data.location_capture.repository.network.LocationCaptureService

/** Provides what location capture hands captured locations to. */
class LocationStatusModule {
    fun provideUpdateLocationCaptureStatus(service: LocationCaptureService): UpdateLocationCaptureStatus =
        LocationCaptureUploader(service)
}

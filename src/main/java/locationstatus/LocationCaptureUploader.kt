package locationstatus

import com.zalvara.android.feature.location_capture.data.location_capture.repository.network.LocationCaptureService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import locationcapture.CapturedLocation

/**
 * Sends every captured location to the backend, which lists near-me matches from it. The send
 * runs off the caller's thread and outlives the screen that captured the location.
 */
class LocationCaptureUploader(
    private val service: LocationCaptureService,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) : UpdateLocationCaptureStatus {

    override fun update(location: CapturedLocation) {
        scope.launch { service.captureLocation(location) }
    }
}

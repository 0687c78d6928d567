package locationupdate

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import locationcapture.CapturedLocation
import locationstatus.UpdateLocationCaptureStatus
import javax.inject.Inject

/** The member's current location: kept for the screen and handed on to location capture. */
class LocationViewModel @Inject constructor(
    private val updateLocationCaptureStatus: UpdateLocationCaptureStatus
) : ViewModel() {

    private val current = MutableLiveData<Location>()
    val location: LiveData<Location> = current

    fun updateLocation(location: Location) {
        current.value = location
        updateLocationCaptureStatus.update(CapturedLocation(location))
    }
}

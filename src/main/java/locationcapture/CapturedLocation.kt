package locationcapture

import android.location.Location

/** A location fix that location capture took for the member. */
data class CapturedLocation(val location: Location)

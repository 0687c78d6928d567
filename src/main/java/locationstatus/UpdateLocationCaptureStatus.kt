package locationstatus

import locationcapture.LocationCaptureStatusUpdater

/** What location capture hands each captured location to; the screens inject it under this name. */
typealias UpdateLocationCaptureStatus = LocationCaptureStatusUpdater

package locationcapture

/** Receives each location that location capture takes. */
interface LocationCaptureStatusUpdater {
    fun update(location: CapturedLocation)
}

package mediaselector

import com.zalvara.android.tracking.TrackableEvent

/** What a screen's media selector tracks (event type and one action per source) and the flow its uploads belong to. */
data class MediaSelectorConfig(
    val event: TrackableEvent,
    val facebookAction: String,
    val galleryAction: String,
    val cameraAction: String,
    val flowName: String,
    val flowId: String
)

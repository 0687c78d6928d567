package deeplinktracking

import android.content.Intent
import com.zalvara.android.tracking.LaunchType
import journey.LaunchTracking
import kh0.ExperimentTracker
import javax.inject.Inject

/** Marks a launch that a link opened as a deep-link launch and sends the link and the screen it reached. */
class DeeplinkAppLaunchTracking @Inject constructor(private val tracker: ExperimentTracker) {

    data class Params(val url: String, val screen: String)

    operator fun invoke(params: Params) {
        LaunchTracking.setLaunchType(LaunchType.DEEPLINK)
        tracker.track(mapOf("event_type" to "deeplink_app_launch", "url" to params.url, "screen" to params.screen))
    }

    companion object {
        /** The launch's link, or null when [intent] carries none. */
        fun extractParams(intent: Intent, screen: String): Params? =
            intent.data?.toString()?.let { Params(it, screen) }
    }
}

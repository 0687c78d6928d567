package recentlyjoined

import android.app.Activity
import android.content.Context
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import experimenttracking.ExperimentTracker
import journey.EventJourney
import payments.PaymentsFlowLauncher

/** What the recently-joined pitch's button does. */
fun interface ProfileRedirect {
    fun redirect()
}

/**
 * Builds the recently-joined pitch's redirect: the payment screens, opened from the profile with
 * its id and the journey's reference.
 */
object ProfileRedirectFactory {
    fun create(
        context: Context,
        profileId: String,
        tracker: ExperimentTracker,
        snowPlowBatchTracker: SnowPlowBatchTracker,
        eventJourney: EventJourney,
        paymentsFlowLauncher: PaymentsFlowLauncher
    ): ProfileRedirect = ProfileRedirect {
        paymentsFlowLauncher.launchPayment(
            context as Activity, eventJourney.evtRef, null, mapOf("profileid" to profileId),
            null, true, false, false, -1
        )
    }
}

package recentlyjoined

import android.content.Context
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import journey.EventJourney
import kh0.ExperimentTracker
import payments.PaymentsFlowLauncher

/** What the recently-joined pitch's button does. */
fun interface ProfileRedirect {
    fun redirect()
}

/**
 * Builds the recently-joined pitch's redirect: tracks the upgrade tap, then opens the payment
 * screens from the profile, with the journey's referral.
 */
object ProfileRedirectFactory {
    private const val REFERRAL = "recently_joined"

    fun create(
        context: Context,
        profileId: String,
        tracker: ExperimentTracker,
        snowPlowBatchTracker: SnowPlowBatchTracker,
        eventJourney: EventJourney,
        paymentsFlowLauncher: PaymentsFlowLauncher
    ): ProfileRedirect = ProfileRedirect {
        tracker.track(mapOf("experiment" to REFERRAL, "profileid" to profileId, "source" to eventJourney.source))
        paymentsFlowLauncher.launch(
            context, eventJourney.source, PaymentUtils.getPaymentReferralModel(eventJourney, REFERRAL), profileId
        )
    }
}

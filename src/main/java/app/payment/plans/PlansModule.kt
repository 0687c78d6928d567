package app.payment.plans

import com.zalvara.android.utils.tracking.FirebaseTracking
import ho0.FunnelEvent
import ho0.FunnelTracker

/** The plans screens' bindings: the payment funnel's tracker. */
class PlansModule {
    /** Logs each funnel step's start and end as a "payment_funnel" event. */
    fun provideFunnelTracker(): FunnelTracker = FunnelTracker { event ->
        when (event) {
            is FunnelEvent.StepEvent ->
                FirebaseTracking.trackEvent2("payment_funnel", mapOf("step" to event.step.name, "type" to event.type.name))
            is FunnelEvent.Stage ->
                FirebaseTracking.trackEvent2("payment_funnel_stage", mapOf("step" to event.step.name, "type" to event.type.name))
            is FunnelEvent.Change ->
                FirebaseTracking.trackEvent2("payment_funnel_change", mapOf("step" to event.step.name, "type" to event.type.name))
        }
    }
}

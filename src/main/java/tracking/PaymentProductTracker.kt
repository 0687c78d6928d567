package tracking

/** A plan picker whose plan choices are tracked once tracking is turned on. */
interface PlanInteractionTracking {
    var isTrackingEnabled: Boolean
    var interactionCount: Int

    /** Reports the plan shown first and turns tracking on. */
    fun trackDefaultPlan()
}

/** A plan chosen on the plan picker. */
data class PlanSelectedEvent(
    val planName: String,
    val price: Int,
    val salePrice: Int,
    val currency: String,
    val membershipOfferId: String,
)

/** The plan picker's tracker, which its pickers register with. */
typealias PaymentProductTracker = com.zalvara.payments.tracking.PaymentProductTracker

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

/** Sends the plan picker's events; the pickers register so the screen can reach them. */
class PaymentProductTracker(private val sender: ExperimentTracker) {
    private val pickers = mutableListOf<PlanInteractionTracking>()

    fun register(tracking: PlanInteractionTracking) {
        pickers += tracking
    }

    fun track(event: PlanSelectedEvent) {
        sender.track(
            mapOf(
                "event_type" to "plan_selected",
                "plan_name" to event.planName,
                "price" to event.price.toString(),
                "sale_price" to event.salePrice.toString(),
                "currency" to event.currency,
                "membership_offer_id" to event.membershipOfferId,
                "interaction_count" to pickers.sumOf { it.interactionCount }.toString(),
            )
        )
    }
}

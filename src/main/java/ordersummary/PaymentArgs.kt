package ordersummary

import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.payments.data.api.model.AddonsProducts

/** What a payment starts from. */
sealed class PaymentArgs {
    /** A plan picked on the plans screen, with the add-ons offered with it. */
    data class Selection(
        val plan: Premium_memberships,
        val discountCode: String,
        val currencySymbol: String,
        val addOnProducts: AddonsProducts,
        val paymentSource: String,
        val sourceTag: String,
        val layerColorString: String,
    ) : PaymentArgs()
}

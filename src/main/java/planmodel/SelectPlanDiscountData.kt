package planmodel

import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import items.DisplayItem

/**
 * The plans screen's discounted plan picker: its plans, their currency, the layer colour and the
 * screen's mode, which goes with a payment as its source tag.
 */
data class SelectPlanDiscountData(
    val plans: List<Premium_memberships>,
    val currency: String,
    val layerColor: String,
    val mode: String,
) : DisplayItem

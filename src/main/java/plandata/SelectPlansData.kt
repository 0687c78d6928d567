package plandata

import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import items.DisplayItem

/** The plans screen's plan picker: its plans, their currency, the layer colour and the source tag. */
data class SelectPlansData(
    val plans: List<Premium_memberships>,
    val currency: String,
    val layerColor: String,
    val sourceTag: String,
) : DisplayItem

package ordersummary

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.payments.data.api.model.ProductItem
import ho0.FunnelTracker
import rn0.ComponentProvider
import rn0.SheetComponent
import un0.OrderSummarySheet
import vn0.OrderSummaryViewModel

/**
 * Opens the order summary for a picked plan as soon as it is made: the plan as the sheet's product,
 * its add-ons, and the cart API behind the sheet. Continuing there creates the (unpaid) order and
 * opens the payment modes with it; [onDismiss] runs when the sheet closes.
 */
class PaymentProcessor(
    context: Context,
    funnelTracker: FunnelTracker,
    config: PaymentConfig,
    onDismiss: () -> Unit,
) {
    val sheet: OrderSummarySheet

    init {
        val selection = config.args as PaymentArgs.Selection
        val plan = selection.plan
        val product = ProductItem(
            productCode = plan.product_code,
            name = plan.name,
            price = plan.price,
            salePrice = plan.saleprice,
            productSubText = plan.product_subtext,
        )
        val host = object : ContextWrapper(context), ComponentProvider {
            override val component = object : SheetComponent {
                override fun inject(sheet: OrderSummarySheet) {
                    sheet.orderSummaryViewModelFactory = OrderSummaryViewModel.Factory(config.submitCartApi)
                }
            }
        }
        sheet = OrderSummarySheet(
            host, product, selection.addOnProducts, selection.paymentSource, selection.layerColorString,
            funnelTracker,
            { ctx, order ->
                Intent(ctx, PaymentModesActivity::class.java)
                    .putExtra("productcode", plan.product_code)
                    .putExtra("discountcode", selection.discountCode)
                    .putExtra("totalAmount", order.amount)
                    .putExtra("order_id", order.orderId)
                    .putExtra("layer_color", selection.layerColorString)
            },
            onDismiss
        )
    }
}

package payments

import android.app.Activity
import android.content.Intent
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import javax.inject.Inject

/**
 * The app's payment flow starts on the plans screen: the source, referral, promo name and the
 * caller's extras go along as that screen's extras.
 */
class PlansPaymentsFlowLauncher @Inject constructor() : PaymentsFlowLauncher {
    override fun launchPayment(
        activity: Activity,
        evtRef: String?,
        paymentReferral: String?,
        extras: Map<String, String>?,
        specialPromoName: String?,
        fromProfile: Boolean,
        fromChat: Boolean,
        forResult: Boolean,
        requestCode: Int,
    ) {
        val intent = Intent(activity, PaymentPlansActivity::class.java)
            .putExtra("source", evtRef)
            .putExtra("payment_referral", paymentReferral)
            .putExtra("special_promo_name", specialPromoName)
            .putExtra("from_profile", fromProfile)
            .putExtra("from_chat", fromChat)
        extras?.forEach { (key, value) -> intent.putExtra(key, value) }
        @Suppress("DEPRECATION")
        if (forResult) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }
}

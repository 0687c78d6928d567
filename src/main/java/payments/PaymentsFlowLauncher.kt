package payments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.gson.Gson
import com.zalvara.android.model.PaymentReferralModel

/** Starts the payment flow (plans, then checkout) from a landing, promo or notification. */
interface PaymentsFlowLauncher {
    fun launchPayment(
        activity: Activity,
        evtRef: String?,
        paymentReferral: String?,
        extras: Map<String, String>?,
        specialPromoName: String?,
        fromProfile: Boolean,
        fromChat: Boolean,
        forResult: Boolean,
        requestCode: Int,
    )

    /**
     * Starts the payment flow from a card or sheet: [paymentSource] is the tracking reference, the
     * referral goes along as JSON, and a [profileId] marks the flow as started from that profile.
     * Nothing starts when [activity] is not, or does not wrap, an activity.
     */
    fun launch(
        activity: Context?,
        paymentSource: String,
        paymentReferralModel: PaymentReferralModel?,
        profileId: String? = null
    ) {
        var context = activity
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val host = context as? Activity ?: return
        launchPayment(
            host,
            paymentSource,
            paymentReferralModel?.let { Gson().toJson(it) },
            profileId?.let { mapOf("profile_id" to it) },
            null,
            profileId != null,
            false,
            false,
            -1
        )
    }
}

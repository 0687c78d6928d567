package payments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.gson.Gson
import com.zalvara.android.model.PaymentReferralModel
import journey.EventJourney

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

    /**
     * The payment flow from a profile page or card: [data] goes along as extras, the journey's
     * reference as evtRef, with the payment referral if one was built.
     */
    fun launch(context: Context, data: Map<String, String>, eventJourney: EventJourney, paymentReferral: PaymentReferralModel? = null) {
        var unwrapped: Context? = context
        while (unwrapped !is Activity && unwrapped is ContextWrapper) unwrapped = unwrapped.baseContext
        val activity = unwrapped as? Activity ?: return
        launchPayment(activity, eventJourney.evtRef, paymentReferral?.let { Gson().toJson(it) }, data, null, true, false, false, -1)
    }

    /**
     * The payment flow opened for a result: [deepLinkPath] names the plans page to land on, the
     * referral goes along as JSON, and the flags mark a pass renewal and a live-event purchase.
     */
    fun launchForResult(
        activity: Activity,
        deepLinkPath: String,
        paymentReferralModel: PaymentReferralModel,
        isRenewal: Boolean,
        isFenteRio: Boolean,
    ) {
        launchPayment(
            activity,
            paymentReferralModel.evtRef,
            Gson().toJson(paymentReferralModel),
            mapOf("deeplink_path" to deepLinkPath, "is_renewal" to isRenewal.toString(), "is_wellavel" to isFenteRio.toString()),
            null,
            false,
            false,
            true,
            PAYMENT_FOR_RESULT_REQUEST_CODE
        )
    }

    companion object {
        /** The request code the payment flow's result comes back under. */
        const val PAYMENT_FOR_RESULT_REQUEST_CODE = 4201
    }
}

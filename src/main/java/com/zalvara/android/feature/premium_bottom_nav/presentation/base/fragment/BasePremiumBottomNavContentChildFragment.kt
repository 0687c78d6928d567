package com.zalvara.android.feature.premium_bottom_nav.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavData
import com.zalvara.android.feature.premium_bottom_nav.tracking.PremiumBottomNavTracker
import com.zalvara.android.feature.premium_bottom_nav.usecase.get_premium_bottom_nav_payment_referral.GetPremiumBottomNavPaymentReferral
import com.zalvara.android.model.PaymentReferralModel
import cw.PremiumBottomNavEvent
import cw.PremiumBottomNavState
import payments.PaymentsFlowLauncher
import javax.inject.Inject

/**
 * A content fragment of the premium tab: inflates its layout through data binding, reads the tab's
 * data from the "ONE_TOUCH_PREMIUM_DATA" argument, lists the membership's benefits, and opens the
 * payment flow, either on the member's own plan (payment) or on the plans to choose from. The
 * subclass injects the fields before its view is created.
 */
abstract class BasePremiumBottomNavContentChildFragment<B : ViewDataBinding> : Fragment() {

    abstract val layoutResId: Int

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    protected val binding: B get() = _binding!!

    @Inject
    lateinit var referralUseCase: GetPremiumBottomNavPaymentReferral

    @Inject
    lateinit var premiumBottomNavTracker: PremiumBottomNavTracker

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun onStateChanged(state: PremiumBottomNavState)

    abstract fun onEvent(event: PremiumBottomNavEvent)

    fun getPremiumBottomNavData(): PremiumBottomNavData? =
        arguments?.getParcelable(ARG_DATA)

    fun getPaymentReferralUseCase(): GetPremiumBottomNavPaymentReferral = referralUseCase

    fun getTracker(): PremiumBottomNavTracker = premiumBottomNavTracker

    /** The membership's benefits, one line each. */
    fun getContentAdapter(): RecyclerView.Adapter<*> =
        BenefitsAdapter(getPremiumBottomNavData()?.membershipData?.benefits.orEmpty())

    /**
     * Opens payment on the member's own plan: the order summary straight away, or (with
     * [openOrderSummaryOnly]) the flow opened by the tab itself rather than by a tap.
     */
    fun openPaymentScreen(referral: PaymentReferralModel, openOrderSummaryOnly: Boolean = false) {
        launch(referral, mapOf(EXTRA_OPEN_ORDER_SUMMARY to "true", EXTRA_OPEN_ONLY to openOrderSummaryOnly.toString()))
    }

    /** Opens the plans to choose from. */
    fun openPlansScreen(referral: PaymentReferralModel) {
        launch(referral, emptyMap())
    }

    private fun launch(referral: PaymentReferralModel, extras: Map<String, String>) {
        val activity = activity ?: return
        paymentsFlowLauncher.launchPayment(
            activity, referral.evtRef, Gson().toJson(referral), extras,
            null, fromProfile = false, fromChat = false, forResult = false, requestCode = 0
        )
    }

    private class BenefitsAdapter(private val lines: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }

        override fun getItemCount(): Int = lines.size
    }

    companion object {
        const val ARG_DATA = "ONE_TOUCH_PREMIUM_DATA"
        const val EXTRA_OPEN_ORDER_SUMMARY = "open_order_summary"
        const val EXTRA_OPEN_ONLY = "open_only"
    }
}

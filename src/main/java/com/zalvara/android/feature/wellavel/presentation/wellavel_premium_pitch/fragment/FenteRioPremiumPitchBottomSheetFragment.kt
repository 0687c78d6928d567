/*
 * Pitches a premium upgrade in a bottom sheet and, on upgrade, starts the payments flow.
 * newInstance stores the source string in the arguments and keeps the callback in a field in
 * memory only. The upgrade click dismisses the sheet, runs the callback and then launches payments
 * with a referral model built from the source. The close icon only dismisses the sheet.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_premium_pitch.fragment

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import app.di.InjectorHolder

import databinding.FragmentShaadiLivePremiumPitchBinding

import com.assameseshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment

import payments.PaymentsFlowLauncher

import javax.inject.Inject

class FenteRioPremiumPitchBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentShaadiLivePremiumPitchBinding>() {

    /**
     * Injected in onCreate, so it is set before any click can reach launchPaymentsFlow.
     */
    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    override fun getLayoutId(): Int = R.layout.fragment_wellavel_premium_pitch

    private val paymentSource: String by lazy {
        // Without arguments the source falls back to "wellavel". It is also used as the
        // referral screenId.
        arguments?.getString(ARG_SOURCE) ?: "wellavel"
    }

    /**
     * Defaults to a no-op, so an upgrade click still works when no callback was set.
     */
    private var onPaymentPageOpened: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)

        InjectorHolder.injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

    }

    private fun setupClickListeners() {
        binding.buttonUpgradeNow.setOnClickListener { handleUpgradeClick() }
        binding.iconFenteRioClose.setOnClickListener { dismissSheet() }
    }

    private fun handleUpgradeClick() {
        // The order is dismiss, then notify the caller, then open payments.
        dismissAllowingStateLoss()
        onPaymentPageOpened.invoke()
        launchPaymentsFlow()
    }

    fun setOnPaymentPageOpened(callback: () -> Unit) {
        onPaymentPageOpened = callback
    }

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * source and evtLoc both carry paymentSource, and evtRef and referral share the same fixed
     * event name.
     */
    private fun launchPaymentsFlow() {
        paymentsFlowLauncher.launch(
            requireActivity(),
            paymentSource = paymentSource,
            paymentReferralModel = PaymentReferralModel(
                source = paymentSource,
                evtRef = "wellavel_premium_pitch_upgrade_now",
                evtLoc = paymentSource,
                referral = "wellavel_premium_pitch_upgrade_now"
            )
        )
    }

    companion object {
        private const val ARG_SOURCE = "source"

        /**
         * The source is stored in arguments and the callback is assigned directly to the new
         * instance.
         */
        fun newInstance(source: String, onPaymentPageOpened: () -> Unit): FenteRioPremiumPitchBottomSheetFragment {
            return FenteRioPremiumPitchBottomSheetFragment().apply {
                setOnPaymentPageOpened(onPaymentPageOpened)
                arguments = bundleOf(ARG_SOURCE to source)
            }
        }

    }
}

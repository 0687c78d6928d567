/*
 * Hosts a stoppage bottom sheet whose fragment is picked from intent extras and an injected
 * experiment bucket, and passes the sheet's payment click on to the payments flow. The join-now
 * variant is used whenever its extra is present, and the FYI variant otherwise. Bucket A gets
 * plain fragments that receive only a time argument, while any other bucket gets monetization
 * fragments that receive the whole parcel. onCreate injects dependencies, adds the fragment only
 * on first creation and marks the stoppage shown, and onDestroy tracks which variant was shown.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage.FenteRioMonetizationFYIStoppageFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_monetization_stoppage.FenteRioMonetizationJoinNowStoppageFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioFYIStoppageFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.fragment.FenteRioJoinNowStoppageFragment
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.shaaditech.helpers.activity.BaseActivity
import databinding.ShaadiLiveStoppageBinding
import app.di.InjectorHolder
import brarerel.applyTransparentSystemBars
import payments.PaymentsFlowLauncher
import stoppage.StoppageTracker
import stoppage.StoppageListener
import javax.inject.Inject

class FenteRioStoppageActivity : BaseActivity<ShaadiLiveStoppageBinding>(), StoppageListener {

    /**
     * Both extras are read lazily and either may be null; whether joinNowData is null is what
     * decides join-now versus FYI here and in onDestroy.
     */
    private val fyiData by lazy { intent.getParcelableExtra<FYIStoppageData>("WELLAVEL_FYI_DATA") }
    private val joinNowData by lazy { intent.getParcelableExtra<JoinNowStoppageData>("WELLAVEL_JOIN_NOW_DATA") }

    @Inject lateinit var fenteRioRealTimeExperiment: ExperimentBucket
    @Inject lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    override fun getLayoutId(): Int = R.layout.wellavel_stoppage_activity

    private fun showStoppageFragment(){
        applyTransparentSystemBars()
        // For example, bucket A with a join-now extra gives FenteRioJoinNowStoppageFragment with
        // EVENT_END_TIME set to its endTime; any other bucket without that extra gives the
        // monetization FYI fragment with the FYI parcel, which may be null.
        val fragment: Fragment = if (fenteRioRealTimeExperiment == ExperimentBucket.A) {
             if (joinNowData != null) {
                 FenteRioJoinNowStoppageFragment().apply {
                     arguments = bundleOf("EVENT_END_TIME" to joinNowData?.endTime)
                 }
             } else {
                 FenteRioFYIStoppageFragment().apply {
                     arguments = bundleOf("EVENT_START_TIME" to fyiData?.startTime)
                 }
            }
        } else {
            when {
                (joinNowData != null) -> {
                    FenteRioMonetizationJoinNowStoppageFragment().apply {
                        arguments = bundleOf("WELLAVEL_JOIN_NOW_DATA" to joinNowData)
                    }
                }
                else -> {
                    FenteRioMonetizationFYIStoppageFragment().apply {
                        arguments = bundleOf("WELLAVEL_FYI_DATA" to fyiData)
                    }
                }
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_main, fragment)
            .commit()
    }

    override fun onPaymentClicked(paymentSource: String, location: String) {
        // `paymentSource` fills both evtRef and source, and `location` fills both evtLoc and
        // referral.
        paymentsFlowLauncher.launch(
            activity = this,
            paymentSource = paymentSource,
            paymentReferralModel = PaymentReferralModel(
                source = paymentSource,
                evtLoc = location,
                evtRef = paymentSource,
                referral = location
            )
        )
        // The stoppage closes right after the payments flow is launched.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this@FenteRioStoppageActivity)
        // After recreation the fragment manager restores the fragment, so only the system bars are
        // set up again.
        if (savedInstanceState == null) {
            showStoppageFragment()
        } else {
            applyTransparentSystemBars()
        }
        // Runs on every onCreate, including recreation.
        shaadilivestate.FenteRioStoppageState.markShown()
    }

    override fun onDestroy() {
        // Runs on every destroy, including one caused by recreation, and records the variant using
        // the same test on joinNowData as the fragment choice.
        super.onDestroy()
        if(joinNowData != null) {
            StoppageTracker.track(item = StoppageItem.WELLAVEL_JOIN_NOW)
        } else {
            StoppageTracker.track(item = StoppageItem.WELLAVEL_FYI)
        }
    }

    companion object
}

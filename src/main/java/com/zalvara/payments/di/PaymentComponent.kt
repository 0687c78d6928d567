package com.zalvara.payments.di

import androidx.fragment.app.Fragment
import app.di.InjectorHolder
import app.di.ObjectGraph
import com.zalvara.payments.experiment.Experiment
import com.zalvara.payments.presentation.pp1.ui.ProductDetailFragment
import com.zalvara.payments.presentation.pp2.FenteRioBenefitsHandler
import com.zalvara.payments.presentation.pp2.PP2ActivityIntentProvider
import com.zalvara.payments.presentation.pp2.adapter.AdapterFactory
import com.zalvara.payments.presentation.products.ProductsViewModel
import com.zalvara.payments.tracking.PaymentFlowTracker
import com.zalvara.payments.tracking.PaymentProductTracker
import ho0.FunnelTracker
import rn0.ComponentProvider

/** Injection entry points of the payment screens; AppComponent extends it. */
interface PaymentComponent {
    fun inject(fragment: ProductDetailFragment)
}

/** The component of the hosting activity when it provides one, else the app's. */
fun Fragment.findComponent(): Any =
    (activity as? ComponentProvider)?.component ?: InjectorHolder.injector

/** Fills the plan picker's dependencies from [objects]; its fields carry no @Inject. */
fun ObjectGraph.injectProductDetail(target: ProductDetailFragment) {
    target.viewModelProvider = Experiment { get(ProductsViewModel::class.java) }
    target.adapterFactory = get(AdapterFactory::class.java)
    target.pp2ActivityIntentProvider = get(PP2ActivityIntentProvider::class.java)
    target.funnelTracker = get(FunnelTracker::class.java)
    target.paymentProductTracking = get(PaymentProductTracker::class.java)
    target.paymentFlowTracker = get(PaymentFlowTracker::class.java)
    target.fenteRioBenefitsHandler = get(FenteRioBenefitsHandler::class.java)
}

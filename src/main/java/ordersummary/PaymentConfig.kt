package ordersummary

import cart.SubmitCartApi
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/** A payment's start and what carries it out: the dispatchers, the PP2 experiment's bucket and the cart API. */
data class PaymentConfig(
    val args: PaymentArgs,
    val appDispatchers: AppCoroutineDispatchers,
    val pp2PerformanceExperiment: ExperimentBucket,
    val submitCartApi: SubmitCartApi,
)

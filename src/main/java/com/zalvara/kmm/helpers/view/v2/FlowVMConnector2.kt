package com.zalvara.kmm.helpers.view.v2

import androidx.lifecycle.LifecycleCoroutineScope
import com.shaaditech.helpers.view.connector.FlowVMConnector
import kotlinx.coroutines.Job

/**
 * Connects a view to its view model's state and event flows from the STARTED state on, when the
 * view's layout exists.
 */
class FlowVMConnector2<S, E>(
    private val view: FlowVMConnector.FlowView<S, E>,
    private val viewModel: FlowVMConnector.FlowViewModel<S, E>
) {
    fun connect(scope: LifecycleCoroutineScope): List<Job> =
        FlowVMConnector(view, viewModel).connect(scope, FlowVMConnector.LaunchWhen.STARTED)
}

package com.shaaditech.helpers.view.connector

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Stand-in for the maker's helper library's FlowVMConnector (not available): connects a view to
 * a view model's two flows, states to [FlowView.render] and one-off events to
 * [FlowView.onEvent], collected in the given lifecycle scope from the chosen lifecycle state on.
 */
class FlowVMConnector<S, E>(
    private val view: FlowView<S, E>,
    private val viewModel: FlowViewModel<S, E>
) {
    interface FlowView<S, E> {
        fun render(state: S)
        fun onEvent(event: E)
    }

    interface FlowViewModel<S, E> {
        fun stateFlow(): Flow<S>
        fun eventFlow(): Flow<E>
    }

    enum class LaunchWhen { CREATED, STARTED, RESUMED }

    fun connect(scope: LifecycleCoroutineScope, launchWhen: LaunchWhen): List<Job> = listOf(
        launch(scope, launchWhen) { viewModel.stateFlow().collect { view.render(it) } },
        launch(scope, launchWhen) { viewModel.eventFlow().collect { view.onEvent(it) } }
    )

    @Suppress("DEPRECATION")
    private fun launch(scope: LifecycleCoroutineScope, launchWhen: LaunchWhen, block: suspend () -> Unit): Job =
        when (launchWhen) {
            LaunchWhen.CREATED -> scope.launchWhenCreated { block() }
            LaunchWhen.STARTED -> scope.launchWhenStarted { block() }
            LaunchWhen.RESUMED -> scope.launchWhenResumed { block() }
        }
}

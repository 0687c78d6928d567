package com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The clock of a live banner or event card screen: it ticks only between [load], when the screen
 * starts, and [reset], when the screen goes; the screen's scenes count down on it.
 */
class FenteRioWidget(
    clock: () -> Long = System::currentTimeMillis,
) : EventCardTimer(clock) {

    private val running = MutableStateFlow(false)

    fun load() {
        running.value = true
    }

    fun reset() {
        running.value = false
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun ticker(): Flow<Long> {
        val ticks = super.ticker()
        return running.flatMapLatest { if (it) ticks else emptyFlow() }
    }
}

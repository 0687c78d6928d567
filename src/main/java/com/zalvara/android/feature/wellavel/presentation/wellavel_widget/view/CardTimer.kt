package com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view

import kotlinx.coroutines.flow.Flow

/** The clock of the live-event widgets: the current time on every tick, and its countdown text. */
interface CardTimer {
    /** Emits the current epoch milliseconds at once and then on every tick. */
    fun ticker(): Flow<Long>

    fun countdownFor(millisLeft: Long): CountdownDisplay
}

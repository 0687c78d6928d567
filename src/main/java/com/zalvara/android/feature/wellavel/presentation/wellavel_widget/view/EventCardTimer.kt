/*
 * Produces a per-second flow of the time and turns the milliseconds left into hours, minutes and
 * seconds text.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

/** Ticks once a second with the clock's time; a time already past counts down from zero. */
open class EventCardTimer(
    private val clock: () -> Long = System::currentTimeMillis,
    private val tickMillis: Long = 1000L
) : CardTimer {

    override fun ticker(): Flow<Long> = flow {
        while (true) {
            emit(clock())
            // Emits before waiting, so collectors get a value at once; the loop ends only when the
            // collector is cancelled.
            delay(tickMillis)
        }
    }

    override fun countdownFor(millisLeft: Long): CountdownDisplay {
        // Example: 3725000 ms gives 3725 s, shown as 01, 02, 05; hours do not wrap at 24.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisLeft.coerceAtLeast(0))
        return CountdownDisplay(
            twoDigits(seconds / 3600),
            twoDigits(seconds / 60 % 60),
            twoDigits(seconds % 60)
        )
    }

    private fun twoDigits(value: Long) = value.toString().padStart(2, '0')
}

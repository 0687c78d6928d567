package app.timer

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

/**
 * Auto-expiring wrapper around [CountDownTimer].
 *
 * @param millisInFuture end time of the countdown as epoch **seconds**.
 * @param onReset callback executed once the end time is reached, or right away if it has already passed.
 * @param onUpdate optional listener that receives the remaining millis each second.
 */
class CountdownTimer(
    millisInFuture: Long,
    private val onReset: () -> Unit,
    private val onUpdate: (Long) -> Unit = NoOpTickListener,
) {

    /**
     * The input is epoch seconds despite the name: 1,700,000,000 becomes 1,700,000,000,000 ms.
     */
    private val totalMillis = TimeUnit.SECONDS.toMillis(millisInFuture)
    private val countdownInMillis: Long
        get() = totalMillis - System.currentTimeMillis()

    /** Underlying platform CountDownTimer. */
    private val timer: CountDownTimer

    init {
        // Remaining time is read once here, at construction; ticks then arrive every 1,000 ms.
        timer = object : CountDownTimer(countdownInMillis, 1_000) {
            /** Fired when the countdown has expired. */
            override fun onFinish() {
                onReset.invoke()
            }

            /**
             * Called periodically.
             * @param millisUntilFinished milliseconds remaining until countdown completes.
             */
            override fun onTick(millisUntilFinished: Long) {
                // Listener exceptions are logged and swallowed, so they never escape the platform
                // tick callback.
                try {
                    onUpdate(millisUntilFinished)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The clock is read again; if the end has passed, onReset runs synchronously inside the
        // constructor and the timer never starts.
        if ((totalMillis - System.currentTimeMillis()) > 0L) {
            timer.start()
        } else {
            onReset.invoke()
        }
    }

    /** Cancels the running timer, if any. */
    fun cancel() {
        timer.cancel()
    }

    /** Default no-op implementation so callers can omit the [onUpdate] listener. */
    private object NoOpTickListener : (Long) -> Unit {
        /** Ignores the tick. */
        override fun invoke(p1: Long) {}
    }
}

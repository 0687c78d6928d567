package timer

import android.os.CountDownTimer

/** Builds one-shot timers: [create]'s timer runs its action once, the given time after start. */
object TimerFactory {
    fun create(millis: Long, onFinish: () -> Unit): CountDownTimer = object : CountDownTimer(millis, millis) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() = onFinish()
    }
}

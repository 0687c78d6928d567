package yv

import android.os.CountDownTimer
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType

/**
 * Counts down, once a second, to the offer's end and starts at once: each tick hands over the
 * hours, minutes and seconds left as two-digit texts; an offer already over finishes straight away.
 */
class OfferCountDownTimer(
    offerType: PremiumBottomNavOfferType.OfferValidTimer,
    onFinish: () -> Unit,
    onTick: (Triple<String, String, String>) -> Unit,
) : CountDownTimer(maxOf(0L, offerType.validTillMillis - System.currentTimeMillis()), 1000L) {

    private val finished = onFinish
    private val ticked = onTick

    init {
        start()
    }

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        ticked(Triple(twoDigits(seconds / 3600), twoDigits(seconds / 60 % 60), twoDigits(seconds % 60)))
    }

    override fun onFinish() {
        finished()
    }

    private fun twoDigits(value: Long) = value.toString().padStart(2, '0')
}

package widgetview

import android.widget.TextView
import com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view.CountdownDisplay

/** Shows a countdown's hours, minutes and seconds in the widget's three text views. */
interface CountdownBinder {
    fun startCountdown(display: CountdownDisplay, hours: TextView, minutes: TextView, seconds: TextView) {
        hours.text = display.hours
        minutes.text = display.minutes
        seconds.text = display.seconds
    }
}

package coachmark

import android.view.View

/** The screen that shows coach marks over its cards: it points one at [anchor] with [text]. */
fun interface CoachMarkHost {
    fun showCoachMark(anchor: View, text: CharSequence)
}

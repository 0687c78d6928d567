/*
 * Shows the reminder tooltip beside a tapped reminder button. On API 24 and above it writes the
 * reminder string into both balloons. It then shows the balloon aligned below the view when the
 * view sits within the app bar height from the top, otherwise the one aligned above, and passes
 * the shown balloon to dismissal handling. Below API 24 it uses BalloonUtils.showToolTipForAPI23
 * with the same string.
 */
package app.relationship.scene

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

object ReminderTooltipHelper {

    private fun setTooltipText(context: Context, balloon: Balloon, stringResId: Int) {
        // The balloon's content layout must contain a TextView with this id, or setting its text
        // fails.
        val reminderText = balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt)
        reminderText.text = context.getString(stringResId)
    }

    private fun showPositionedTooltip(
        context: Context,
        view: View,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon
    ) {
        // Both balloons get the text before the placement is chosen, since either one may be
        // shown.
        setTooltipText(context, layoutTipToolDefaultTop, R.string.tooltip_reminder)
        setTooltipText(context, layoutTipToolDefaultBottom, R.string.tooltip_reminder)

        val location = BalloonUtils.getViewLocationCoordinates(view)

        // context must be an Activity or this cast throws; for example a view whose second
        // coordinate is 100 under a 168 app bar height gets the below-aligned balloon.
        if (location[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            layoutTipToolDefaultBottom.showAlignBottom(view)
            BalloonUtils.handleToolTipDismiss(context, layoutTipToolDefaultBottom)
        } else {
            layoutTipToolDefaultTop.showAlignTop(view)
            BalloonUtils.handleToolTipDismiss(context, layoutTipToolDefaultTop)
        }
    }

    fun showReminderTooltip(
        context: Context,
        view: View,
        layoutTipToolDefaultTop: Balloon,
        layoutTipToolDefaultBottom: Balloon
    ) {
        if (Build.VERSION.SDK_INT >= 24) {
            showPositionedTooltip(context, view, layoutTipToolDefaultTop, layoutTipToolDefaultBottom)
        } else {
            BalloonUtils.showToolTipForAPI23(
                context,
                R.string.tooltip_reminder,
                view,
                view
            )
        }
    }
}

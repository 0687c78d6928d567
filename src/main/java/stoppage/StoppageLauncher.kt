package stoppage

import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import notifications.StoppageNotifications

/** Starts a stoppage from a screen: its local reminder is scheduled until the stoppage is answered. */
object StoppageLauncher {
    fun launch(item: StoppageItem) {
        StoppageNotifications.schedule(item)
    }
}

package stoppage

import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import notifications.StoppageNotifications

/** Records that the member met a stoppage, so its local reminder is scheduled. */
object StoppageTracker {

    @JvmStatic
    fun track(item: StoppageItem) {
        StoppageNotifications.schedule(item)
    }
}

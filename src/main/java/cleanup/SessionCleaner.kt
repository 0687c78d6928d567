package cleanup

import android.content.Context
import com.zalvara.android.utils.constants.AppConstants

/**
 * Clears what one home screen session left in the app's shared state, so the next home screen
 * starts without a landing, deep-link sort or push action of this one.
 */
class SessionCleaner(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun clear() {
        AppConstants.landingVisible = false
        AppConstants.deepLinkingShortKey = null
        AppConstants.actionBtn = false
        AppConstants.RECOMMENDATION_IS_FIRST_TIME = true
    }
}

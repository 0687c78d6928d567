package matchestab

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalvara.android.utils.constants.AppConstants
import javax.inject.Inject

/**
 * Moves the home screen to another matches panel: it broadcasts "launch_panel" with the panel's
 * ordinal under "tab", which the home screen listens for.
 */
class MatchesTabPositionUseCase @Inject constructor(private val context: Context) {

    fun openPanel(panel: AppConstants.PANEL_ITEMS) {
        val intent = Intent(ACTION_LAUNCH_PANEL).putExtra(EXTRA_TAB, panel.ordinal)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        const val ACTION_LAUNCH_PANEL = "launch_panel"
        const val EXTRA_TAB = "tab"
    }
}

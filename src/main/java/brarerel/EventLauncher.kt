/*
 * Opens the event screen in a new task, clearing activities above an existing instance, then
 * starts the foreground service with the same intent and event params.
 */
package brarerel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.service.FenteRioForeGroundService
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData

class EventLauncher {
    fun launchEvent(context: Context, params: FenteRioEventData) {
        val intent = Intent(context, FenteRioEventActivity::class.java)
        intent.putExtra("event_params", params)
        // NEW_TASK lets a non-activity context start the activity, and both flags stay set when
        // the intent is reused for the service.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
        // The same intent, carrying the event params, also starts the foreground service.
        intent.component = ComponentName(context, FenteRioForeGroundService::class.java)
        ContextCompat.startForegroundService(context, intent)
    }
}

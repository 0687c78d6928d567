/*
 * Builds activity and broadcast PendingIntents, adding FLAG_IMMUTABLE on Android 12 (API 31, S)
 * and later, where the platform requires each PendingIntent to declare its mutability. On older
 * releases the caller's flags are passed through unchanged. Both methods follow the same version
 * check.
 */
package app.pendingintents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntentFactory {
    @JvmStatic
    fun getActivityPendingIntent(
        context: Context?,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent {

        // Example: a caller passing FLAG_UPDATE_CURRENT on API 31 gets FLAG_UPDATE_CURRENT or
        // FLAG_IMMUTABLE, while on API 30 it gets FLAG_UPDATE_CURRENT alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                flags or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                flags
            )
        }
    }

    @JvmStatic
    fun getBroadcastPendingIntent(
        context: Context?,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                flags or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                flags
            )
        }
    }
}

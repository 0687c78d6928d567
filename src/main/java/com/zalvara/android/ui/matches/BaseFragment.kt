package com.zalvara.android.ui.matches

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import journey.EventJourney
import permissions.PermissionHelper

/**
 * Base of the app's list and profile fragments. Its companion passes the member's event journey
 * to the screen a fragment opens, as extras under the journey's keys.
 */
open class BaseFragment : Fragment() {

    /** Asks for runtime permissions for this fragment; its results come back through onRequestPermissionsResult. */
    val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    /** The fragment's log and tracking tag; subclasses name themselves. */
    open fun getTAG(): String = javaClass.simpleName

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val KEY_JOURNEY_SOURCE = "event_journey_source"
        const val KEY_JOURNEY_EVT_REF = "event_journey_evt_ref"
        const val KEY_JOURNEY_EVT_LOC = "event_journey_evt_loc"

        /** Adds [eventJourney] to the intent of the screen about to open. */
        @JvmStatic
        fun putEventJourney(intent: Intent, eventJourney: EventJourney) {
            intent.putExtra(KEY_JOURNEY_SOURCE, eventJourney.source)
            intent.putExtra(KEY_JOURNEY_EVT_REF, eventJourney.evtRef)
            intent.putExtra(KEY_JOURNEY_EVT_LOC, eventJourney.evtLoc)
        }

        /** Adds [eventJourney] to a fragment's arguments. */
        @JvmStatic
        fun putEventJourney(arguments: Bundle, eventJourney: EventJourney) {
            arguments.putString(KEY_JOURNEY_SOURCE, eventJourney.source)
            arguments.putString(KEY_JOURNEY_EVT_REF, eventJourney.evtRef)
            arguments.putString(KEY_JOURNEY_EVT_LOC, eventJourney.evtLoc)
        }
    }
}

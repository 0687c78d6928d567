package com.zalvara.android.ui.matches

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import permissions.PermissionHelper

/**
 * Base of the app's list and profile fragments. Its companion passes the member's event journey
 * to the screen a fragment opens, as extras under the journey's keys.
 */
open class BaseFragment : Fragment() {

    /**
     * The journey that led to this fragment, read from its arguments as putEventJourney put it;
     * a fragment given none has an empty journey. Read once, on first use after the arguments
     * are set.
     */
    val eventJourney: EventJourney by lazy {
        val args = arguments
        EventJourney(
            args?.getString(KEY_JOURNEY_SOURCE).orEmpty(),
            args?.getString(KEY_JOURNEY_EVT_REF).orEmpty(),
            args?.getString(KEY_JOURNEY_EVT_LOC).orEmpty(),
        )
    }

    /** The list this fragment's profiles come from; null when it shows no list. */
    open fun getProfileType(): ProfileTypeConstants? = null

    /** The screen this fragment's events are tracked under. */
    open fun getScreenID(): SCREEN = SCREEN.LISTING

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp(view)
    }

    /** Sets up the fragment's views once its view exists. */
    open fun setUp(view: View) {}

    /** Opens a screen for a result; [addJourney] adds this fragment's journey to the intent first. */
    fun startActivityForResult(intent: Intent, requestCode: Int, addJourney: Boolean) =
        startActivityForResult(intent, requestCode, null, addJourney)

    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?, addJourney: Boolean) {
        if (addJourney) putEventJourney(intent, eventJourney)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode, options)
    }

    /** An error dialog only shows on a fragment still attached to a running activity. */
    open fun canShowErrorDialog(): Boolean = isAdded && activity?.isFinishing == false

    open fun showAlertPopup(header: String?, message: String?) {
        AlertDialog.Builder(requireContext()).setTitle(header).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    open fun onError(message: String) = showMessage(message)

    open fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The tag this fragment logs under. */
    open fun getTAG(): String = javaClass.simpleName

    /** Asks for runtime permissions on this fragment's behalf; results come back through onRequestPermissionsResult. */
    val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

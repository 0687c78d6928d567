/*
 * Drives the whole app. It signs a member in against a stub backend, forces the expiring-interest
 * experiment to bucket C, and seeds one sent invitation expiring in 2 days and one already
 * expired. Then it starts MainActivity through HomeScreens. The panel controller opens the
 * requests tab at two positions. Fragments are found by searching the child fragment managers of
 * the top-level fragments, and the test checks the reminder in the backend and the expired row's
 * text.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringSentConnectsContainerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.utils.constants.AppConstants
import home.signInHomeMember
import home.waitFor
import home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend
import stub.backend.InboxRoutes

/**
 * The requests tab where interests expire (bucket C): its sent tab's remind card reminds the
 * profile at the backend, and its expired tab lists the sent invitation that expired.
 */
@RunWith(RobolectricTestRunner::class)
class RequestsTabExpiringTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * HomeScreens starts the activity. stop ends it before stopping the backend.
     */
    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    @Test
    fun sentTabRemindsAndExpiredTabLists() {
        signInHomeMember(app, backend)
        // commit stores the bucket synchronously before MainActivity is started.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit()
            .putString(ExpiringInterestCase.EXPERIMENT_KEY, "C").commit()
        // Both rows are stored under SH99999, the prefix the backend key is later read with.
        InboxRoutes.put(backend, "SH99999", InboxRoutes.invitation("ZAL2004", "Dipika", "sent", "expiring_soon", 2))
        InboxRoutes.put(backend, "SH99999", InboxRoutes.invitation("ZAL2005", "Esha", "sent", "expired", 0))
        val activity = homes.start(Intent(app, MainActivity::class.java))
        // Waits until the main container holds a fragment before navigating.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.frame_container) != null }
        // Position 2 opens the tab whose content hosts the sent-items fragment.
        activity.delegate.mPanelController.openRequestsTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 2, null)

        var sent: ExpiringSentConnectsContainerFragment? = null
        waitFor {
            // The container fragment sits one level down, so each top-level fragment's child
            // manager is searched.
            sent = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ExpiringSentConnectsContainerFragment>().firstOrNull()
            // The wait lasts until the remind button exists, not just the fragment.
            sent?.view?.findViewById<Button>(R.id.btn_remind) != null
        }
        sent!!.requireView().findViewById<Button>(R.id.btn_remind).performClick()
        waitFor { backend.table("inbox_invitations")["SH99999:ZAL2004"]!!.contains("\"reminders\":1") }
        assertTrue(backend.table("inbox_invitations")["SH99999:ZAL2004"]!!.contains("\"reminders\":1"))

        // Position 4 leads to the expired tab's container.
        activity.delegate.mPanelController.openRequestsTab(AppConstants.PARENT_SOURCE.MAIN.ordinal, 4, null)
        var expired: TextView? = null
        waitFor {
            // The first child of the list is the expired invitation's text row.
            expired = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ExpiredTabContainerFragment>().firstOrNull()?.view?.findViewById<android.widget.LinearLayout>(R.id.list)
                ?.getChildAt(0) as TextView?
            expired != null
        }
        assertEquals("Esha: invitation expired", expired!!.text.toString())
    }
}

/*
 * Tests how FcmIntentService turns "notification_data" JSON into notifications. push() runs the
 * intent service synchronously, and notifications are read from the shadow NotificationManager by
 * an id equal to the notifyType's ordinal. The tests also cover a message that
 * ZalvaraFcmListenerService hands on to FcmIntentService, and interests that merge into one
 * notification until NotificationBroadcastReceiver handles its delete intent.
 */
package com.zalvara.android.service.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zalvara.android.utils.constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmIntentServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * Interest pushes are posted under this id, so successive ones replace the same notification.
     */
    private val interest = FcmIntentService.notifyType.INTEREST.ordinal

    private fun push(json: String) {
        val intent = Intent(app, FcmIntentService::class.java).putExtra("notification_data", json)
        // handleIntent runs the service's work on the test thread, so the notification exists when
        // push returns.
        Robolectric.buildIntentService(FcmIntentService::class.java, intent).create().handleIntent()
    }

    /**
     * On a missing text this gives the string "null", because Kotlin's toString on a null receiver
     * returns it.
     */
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun interestPushShowsANotificationOpeningTheInbox() {
        push("""{"type":"EOI","pid":"SH1","message":"Asha sent you an invitation"}""")
        val shown = shadowOf(manager).getNotification(interest)
        assertEquals("New Invitation", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Asha sent you an invitation", shown.text())
        val opens = shadowOf(shown.contentIntent).savedIntent
        // -1 is the default, so a missing landing_panel extra fails this check.
        assertEquals(AppConstants.PANEL_ITEMS.INBOX.ordinal, opens.getIntExtra("landing_panel", -1))
        assertEquals("SH1", opens.getStringExtra("pid"))
        // single() also checks that the notification has exactly one action.
        val accept = shown.actions.single()
        assertEquals("ACCEPT", accept.title.toString())
        assertEquals("accept", shadowOf(accept.actionIntent).savedIntent.action)
    }

    @Test
    fun aReminderWithoutAMessageShowsItsDefaultTitle() {
        push("""{"type":"REM"}""")
        val shown = shadowOf(manager).getNotification(FcmIntentService.notifyType.REMIND.ordinal)
        assertEquals("Invitation Reminder", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Reads EXTRA_TEXT directly, because text() would turn a null into "null".
        assertEquals(null, shown.extras.getCharSequence(Notification.EXTRA_TEXT))
    }

    @Test
    fun aPushDeliveredToTheListenerShowsItsNotification() {
        val listener = Robolectric.buildService(ZalvaraFcmListenerService::class.java).create().get()
        listener.onMessageReceived(RemoteMessage(Bundle().apply { putString("notification_data", """{"type":"EOI","pid":"SH1","message":"Asha"}""") }))
        // The listener only starts FcmIntentService; its intent is taken from the started services
        // and run by hand.
        Robolectric.buildIntentService(FcmIntentService::class.java, shadowOf(app).nextStartedService).create().handleIntent()
        val shown = shadowOf(manager).getNotification(interest)
        assertEquals("Asha", shown.text())
        assertEquals(AppConstants.PANEL_ITEMS.INBOX.ordinal, shadowOf(shown.contentIntent).savedIntent.getIntExtra("landing_panel", -1))
    }

    @Test
    fun interestsMergeUntilTheNotificationIsDismissed() {
        push("""{"type":"EOI","pid":"SH1","message":"one"}""")
        push("""{"type":"EOI","pid":"SH2","message":"two"}""")
        var shown = shadowOf(manager).getNotification(interest)
        // Two interests merge: the text gives the count and the pids are joined with "|".
        assertEquals("You have received 2 new invitations", shown.text())
        assertEquals("SH1|SH2", shadowOf(shown.contentIntent).savedIntent.getStringExtra("pid"))

        // Delivers the delete intent to the receiver, which resets the merge, so the next push
        // shows on its own.
        NotificationBroadcastReceiver().onReceive(app, shadowOf(shown.deleteIntent).savedIntent)
        push("""{"type":"EOI","pid":"SH3","message":"three"}""")
        shown = shadowOf(manager).getNotification(interest)
        assertEquals("three", shown.text())
        assertEquals("SH3", shadowOf(shown.contentIntent).savedIntent.getStringExtra("pid"))
    }
}

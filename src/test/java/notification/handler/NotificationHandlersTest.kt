/*
 * Robolectric tests of the accepts, reminder and default push handlers sharing one
 * NotificationRepository. buildNotification keeps each message; from the second message of a type
 * the accepts and reminder handlers build a rolled-up notification with a count in the title and
 * the kept bodies joined by "|", while the default handler is expected to keep showing the first
 * body.
 */
package notification.handler

import app.home.nav.MainActivityNavigator
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import notification.model.NotificationData
import notification.repository.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Push messages are kept; a second one of a type rolls the kept ones into a single notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationHandlersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceUtil.getInstance(context)
    private val repo = NotificationRepository(context)
    /**
     * The experiment provider always answers bucket A.
     */
    private val bucket = provider.Experiment { ExperimentBucket.A }

    @Test
    fun acceptsRollIntoOneFromTheSecond() {
        val handler = AcceptsNotificationHandler(prefs, repo, MainActivityNavigator(), bucket)
        val first = handler.buildNotification(NotificationData("ACC", title = "Accepted", body = "Asha accepted"))
        assertEquals("Asha accepted", first.body)
        assertEquals("ACC", first.extras.getString("type"))
        // The notification id is the ordinal of ACCEPTS in the service's notifyType enum.
        assertEquals(FcmIntentService.notifyType.ACCEPTS.ordinal, first.extras.getInt("notification_id"))

        val second = handler.buildNotification(NotificationData("ACC", title = "Accepted", body = "Mira accepted"))
        assertEquals("Congratulations! You have received 2 new accepts", second.title)
        // Bodies are joined by "|" in arrival order.
        assertEquals("Asha accepted|Mira accepted", second.body)
    }

    @Test
    fun remindersRolledUpGetAViewAllButtonAndDefaultKeepsTheFirst() {
        // With the logger gender Female the rolled reminder is expected to carry the male button
        // icon.
        prefs.setPreference("logger_gender", "Female")
        val remind = RemindNotificationHandler(prefs, repo, MainActivityNavigator(), bucket)
        remind.buildNotification(NotificationData("REM", body = "Ravi reminds you"))
        val rolled = remind.buildNotification(NotificationData("REM", body = "Arun reminds you"))
        assertEquals("You have received 2 new invitations Reminder", rolled.title)
        assertEquals("icon_button_male", rolled.actions.single().iconName)
        assertEquals("VIEW ALL", rolled.actions.single().extras.getString("button_msg"))

        val expiring = DefaultNotificationHandler(prefs, repo, MainActivityNavigator(), bucket)
        expiring.buildNotification(NotificationData("EXP_SOON", body = "Uma's invitation expires soon"))
        val next = expiring.buildNotification(NotificationData("EXP_SOON", body = "Lata's invitation expires soon"))
        // The second expiring message still shows the first body instead of a rolled summary.
        assertEquals("Uma's invitation expires soon", next.body)
    }
}

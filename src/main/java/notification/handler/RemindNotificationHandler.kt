/*
 * Builds the notification for type "REM". The data is saved first. If more than one new item of
 * that type is counted, the body becomes the pipe-joined items, the title states the count, and
 * the actions are replaced by a single "View All" button. The parent builder then creates the
 * notification, tagged with the REMIND ordinal.
 */
package notification.handler

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.home.nav.MainActivityNavigator
import notification.model.NotificationData
import experiment.Experiment
import notification.builder.NotificationButton
import notification.repository.NotificationRepository

class RemindNotificationHandler(
    private val preferenceUtil: PreferenceUtil,
    private val repo: NotificationRepository,
    homeActivityIntentSelector: MainActivityNavigator,
    paymentMigrationExperiment: Experiment<ExperimentBucket>
) : NotificationHandler(preferenceUtil, homeActivityIntentSelector, paymentMigrationExperiment) {
    override fun handles(type: String): Boolean {
        return type == "REM"
    }

    override fun buildNotification(data: NotificationData): NotificationData {
        repo.saveNotification(data)

        val count = countNew(data.type)
        if (count > 1) {
            data.body = joinWithPipe(data.type)
            data.title = "You have received $count new ${ZalvaraUtils.getInterestsInvitations().lowercase()} Reminder"
            val actionButton = NotificationButton("View All"
                , mapOf("button_msg" to "VIEW ALL")
                , null
                , if (ZalvaraUtils.getOppGender(preferenceUtil) == "Male") "icon_button_male" else "icon_button_female")
            actionButton.prepare()
            data.actions = listOf(actionButton)
        }
        data.toString()
        val notification = super.buildNotification(data)
        notification.extras.putInt("notification_id", FcmIntentService.notifyType.REMIND.ordinal)
        return notification
    }

    private fun joinWithPipe(type: String): String {
        return repo.newItems(type).reduce { acc, s -> "$acc|$s" }
    }

    private fun countNew(type: String): Int {
        return repo.countNew(type)
    }
}

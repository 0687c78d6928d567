/*
 * Builds the notification for type "ACC". It saves the incoming data to the repository. When more
 * than one new item of that type is counted, it rewrites the body and title into a grouped summary
 * before the parent builder runs. The result is tagged with the ACCEPTS ordinal as its
 * notification id.
 */
package notification.handler

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.home.nav.MainActivityNavigator
import notification.model.NotificationData
import experiment.Experiment
import notification.repository.NotificationRepository

class AcceptsNotificationHandler(
    preferenceUtil: PreferenceUtil,
    private val repo: NotificationRepository,
    homeActivityIntentSelector: MainActivityNavigator,
    paymentMigrationExperiment: Experiment<ExperimentBucket>
) : NotificationHandler(preferenceUtil, homeActivityIntentSelector,paymentMigrationExperiment) {

    override fun handles(type: String): Boolean {
        return type == "ACC"
    }

    override fun buildNotification(data: NotificationData): NotificationData {
        // Saving comes before counting, so the count read next can include this notification.
        repo.saveNotification(data)
        val count = countNew(data.type)
        if (count > 1) {
            data.body = joinWithPipe(data.type)
            data.title = "Congratulations! You have received $count new accepts"
            data.actions = data.actions
        }
        data.toString()
        val notification = super.buildNotification(data)
        notification.extras.putInt("notification_id", FcmIntentService.notifyType.ACCEPTS.ordinal)
        return notification
    }

    private fun joinWithPipe(type: String): String {
        // Joins the items with "|", so A, B, C becomes "A|B|C"; reduce throws if newItems returns
        // an empty list.
        return repo.newItems(type).reduce { acc, s -> "$acc|$s" }
    }

    private fun countNew(type: String): Int {
        return repo.countNew(type)
    }
}

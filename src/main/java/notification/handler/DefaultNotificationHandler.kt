/*
 * Builds the notification for type "EXP_SOON". The data is saved to the repository. When more than
 * one new item of that type exists, the body is replaced by the first new item and the title is
 * kept. The parent builder then produces the notification, which gets the DEFAULT ordinal as its
 * id.
 */
package notification.handler

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.home.nav.MainActivityNavigator
import notification.model.NotificationData
import experiment.Experiment
import notification.repository.NotificationRepository

class DefaultNotificationHandler(
    preferenceUtil: PreferenceUtil,
    private val repo: NotificationRepository,
    homeActivityIntentSelector: MainActivityNavigator,
    paymentMigrationExperiment: Experiment<ExperimentBucket>
) : NotificationHandler(preferenceUtil, homeActivityIntentSelector, paymentMigrationExperiment) {

    override fun handles(type: String): Boolean {
        return type == "EXP_SOON";
    }

    override fun buildNotification(data: NotificationData): NotificationData {
        repo.saveNotification(data)
        if (countNew(data.type) > 1) {
                data.body = firstInterest(data.type)
                data.actions = data.actions
        }
        data.toString()
        val notification = super.buildNotification(data)
        // The id is the enum constant's ordinal, so reordering that enum changes the id.
        notification.extras.putInt("notification_id", FcmIntentService.notifyType.DEFAULT.ordinal)
        return notification
    }

    private fun firstInterest(type: String): String {
        // first() throws NoSuchElementException if newItems returns an empty list.
        return repo.newItems(type).first()
    }

    private fun countNew(type: String): Int {
        return repo.countNew(type)
    }
}

package redirection

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * The new-invitation notification redirection experiment: in bucket B a tap on a new-invitation
 * notification lands on the received tab with the notification's data, which the tab's own
 * arguments carry; any other bucket (or none) keeps the legacy received tab.
 */
class NewInvitationNotificationRedirectionCase @Inject constructor(private val experiments: ExperimentKey) {

    fun shouldRedirect(): Boolean = experiments.getBucket(EXPERIMENT_KEY) == ExperimentBucket.B

    operator fun invoke(): Boolean = shouldRedirect()

    fun isEnabled(): Boolean = shouldRedirect()

    companion object {
        const val EXPERIMENT_KEY = "new_invitation_notification_redirection"
    }
}

package notification.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.home.nav.MainActivityNavigator
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import experiment.Experiment
import notification.model.NotificationData

/**
 * Builds what a tapped push message opens. By default that is the home screen, with the message's
 * fields as extras, which HomeViewModel reads as a notification entry (ENTRY_SOURCE 0).
 */
abstract class NotificationHandler(
    private val preferenceUtil: PreferenceUtil,
    private val homeActivityIntentSelector: MainActivityNavigator,
    private val paymentMigrationExperiment: Experiment<ExperimentBucket>,
) {
    abstract fun handles(type: String): Boolean

    open fun createIntent(context: Context, data: NotificationData): Intent =
        homeActivityIntentSelector.createMainActivityIntent(context).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            buildExtras(data)?.let { putExtras(it) }
        }

    /** The notification to show for [data]: the message with the extras its tap hands on. */
    open fun buildNotification(data: NotificationData): NotificationData {
        buildExtras(data)?.let { data.extras.putAll(it) }
        return data
    }

    /** The message's fields under the keys that the home screen reads; null values are left out. */
    protected fun buildExtras(data: NotificationData): Bundle? = Bundle().apply {
        putInt("ENTRY_SOURCE", 0)
        putString("type", data.type)
        putString("landing_type", LandingConstants.getNewLandingType)
        data.landingScreen?.let { putString("LANDING_SCREEN", it) }
        data.url?.let { putString("url", it) }
        data.evtRef?.let { putString("evt_ref", it) }
    }
}

/*
 * Overrides intent creation for type "URL". Web-view and chrome-view landing screens use the
 * parent's intent. Any other landing opens the payload's "url" extra with a generic ACTION_VIEW
 * intent.
 */
package notification.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.PromoPageController
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.home.nav.MainActivityNavigator
import notification.model.NotificationData
import experiment.Experiment

class UrlNotificationHandler(
    preferenceUtil: PreferenceUtil,
    homeActivityIntentSelector: MainActivityNavigator,
    paymentMigrationExperiment: Experiment<ExperimentBucket>
) : NotificationHandler(preferenceUtil, homeActivityIntentSelector, paymentMigrationExperiment) {
    private val handledType: String = "URL";
    override fun handles(type: String): Boolean {
        return type == handledType
    }

    override fun createIntent(context: Context, data: NotificationData): Intent {
        if ((data.landingScreen == PromoPageController.LANDING_SCREEN.webview.name) ||
            (data.landingScreen == PromoPageController.LANDING_SCREEN.chrome_view.name)) {
            return super.createIntent(context, data)
        }
        // ACTION_VIEW lets the system choose an app that handles the parsed URI.
        val intent = Intent(Intent.ACTION_VIEW)
        // If buildExtras returns null or holds no "url", the intent is returned without data, so
        // no specific target is set.
        buildExtras(data)?.getString("url")?.let {
            intent.data = Uri.parse(it)
        }
        return intent
    }
}

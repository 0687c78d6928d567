package registration

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.registration.RegistrationActivity
import splash.ExperimentSession
import javax.inject.Inject

/** Builds the intent that opens registration, carrying the visitor's experiment session. */
class RegPageIntentSelector @Inject constructor() {

    fun createRegistrationIntent(context: Context, session: ExperimentSession?, newTask: Boolean = false): Intent =
        Intent(context, RegistrationActivity::class.java).apply {
            session?.let {
                putExtra("bucket", it.bucket.name)
                putExtra("sessionId", it.sessionId)
            }
            if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}

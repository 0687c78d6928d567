package oe0

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zalvara.android.ui.on_boarding.OnboardingRepo

/** Opens the onboarding matches (or bulk-interest) screen through the app's in-app link. */
class OnboardingMatchesLauncher {
    companion object {
        fun launch(
            onboardMatches: Boolean,
            activity: Activity,
            onLaunched: () -> Unit,
            showDialog: Boolean,
            triggerType: OnboardingRepo.TriggerType,
        ) {
            val uri = Uri.parse("zalvara://app/onboarding-matches").buildUpon()
                .appendQueryParameter("onboard_matches", onboardMatches.toString())
                .appendQueryParameter("show_dialog", showDialog.toString())
                .appendQueryParameter("trigger", triggerType.name)
                .build()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName))
            onLaunched()
        }
    }
}

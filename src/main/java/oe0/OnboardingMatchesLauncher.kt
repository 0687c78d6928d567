package oe0

import android.app.Activity
import android.content.Intent
import com.zalvara.android.ui.bulk_interest.BulkInterestActivity
import com.zalvara.android.ui.on_boarding.OnboardingRepo

/** Opens the bulk-interest screen; this build holds no onboarding matches screen, so those open nothing. */
class OnboardingMatchesLauncher {
    companion object {
        fun launch(
            onboardMatches: Boolean,
            activity: Activity,
            onLaunched: () -> Unit,
            showDialog: Boolean,
            triggerType: OnboardingRepo.TriggerType,
        ) {
            if (onboardMatches) return
            activity.startActivity(Intent(activity, BulkInterestActivity::class.java))
            onLaunched()
        }
    }
}

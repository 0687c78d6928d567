package com.zalvara.android.ui.on_boarding

import com.zalvara.android.data.preference.IPreferenceHelper
import executors.AppExecutors
import onboardingapi.OnboardingApi
import javax.inject.Inject

/**
 * Onboarding's profiles from the server's bulk-interest list for the trigger; fetched on the
 * network thread, answered on the main thread.
 */
class BulkInterestOnboardingRepo @Inject constructor(
    private val api: OnboardingApi,
    private val prefs: IPreferenceHelper,
    private val executors: AppExecutors,
) : OnboardingRepo {
    override fun fetchOnboardingProfiles(
        onSuccess: (List<com.zalvara.android.ui.profile.detail.data.Profile>) -> Unit,
        onError: (String) -> Unit,
        referrer: String,
        triggerType: OnboardingRepo.TriggerType,
    ) {
        executors.networkIO().execute {
            val result = api.getBulkInterestProfiles(prefs.memberLogin, triggerType, null)
            val profiles = result.data?.profiles
            executors.mainThread().execute {
                if (profiles != null) onSuccess(profiles) else onError(result.message ?: "no profiles")
            }
        }
    }
}

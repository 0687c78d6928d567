package com.zalvara.android.ui.on_boarding

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.detail.data.Profile
import executors.AppExecutors
import javax.inject.Inject
import onboardingapi.OnboardingApi

/**
 * Loads onboarding's first page of bulk-interest profiles off the main thread and answers on the
 * main thread: the profiles, or the failure's message ([referrer] names who asked, for the log).
 */
class BulkInterestOnboardingRepo @Inject constructor(
    private val api: OnboardingApi,
    private val prefs: IPreferenceHelper,
    private val executors: AppExecutors,
) : OnboardingRepo {
    override fun fetchOnboardingProfiles(
        onSuccess: (List<Profile>) -> Unit,
        onError: (String) -> Unit,
        referrer: String,
        triggerType: OnboardingRepo.TriggerType,
    ) {
        executors.networkIO().execute {
            val result = try {
                api.getBulkInterestProfiles(prefs.memberLogin, triggerType, null)
            } catch (e: Exception) {
                null
            }
            executors.mainThread().execute {
                if (result?.status == Status.SUCCESS) onSuccess(result.data?.profiles.orEmpty())
                else onError(result?.message ?: "$referrer: onboarding profiles not loaded")
            }
        }
    }
}

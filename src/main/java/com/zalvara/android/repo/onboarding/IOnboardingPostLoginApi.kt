package com.zalvara.android.repo.onboarding

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource

/** Whether onboarding should resurface after login ([login]) and what triggered it (a TriggerType name). */
data class PostLoginOnboarding(
    @SerializedName("login") val login: Boolean,
    @SerializedName("trigger_type") val triggerType: String?,
)

/** Asks the server whether the member should see onboarding again after logging in. */
interface IOnboardingPostLoginApi {
    /** Runs on the calling thread. */
    fun checkIfWeShowOnboarding(memberLogin: String): Resource<GenericData<PostLoginOnboarding>>
}

/*
 * Gson model for a page of matches; the JSON key data fills profiles, and absent fields stay null.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName
import com.zalvara.android.ui.profile.detail.data.Paginator
import com.zalvara.android.ui.profile.detail.data.Profile

data class OnboardingMatchesResponse(
    val paginator: Paginator?,
    @SerializedName("data") val profiles: List<Profile>?,
    val code: Int
) {
    /**
     * A custom label replaces the class name, and the fields print in declaration order.
     */
    override fun toString(): String =
        "FenteRioOnboardingMatches(paginator=$paginator, profiles=$profiles, code=$code)"
}

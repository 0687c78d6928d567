package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** The proofs a profile has had verified (e.g. "Mobile number", "ID"), as shown in the badge tooltip. */
data class Verification(
    @SerializedName("verified_proofs") var verified_proofs: List<String> = emptyList(),
    /** The profile's ID is verified as well, which the green badge shows; otherwise the badge is yellow. */
    @SerializedName("is_green") var isGreen: Boolean = false
) {
    /** The badge shows once any proof is verified. */
    val shouldShowBadge: Boolean get() = verified_proofs.isNotEmpty()
}

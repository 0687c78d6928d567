package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** The proofs a profile has had verified (e.g. "Mobile number", "ID"), as shown in the badge tooltip. */
data class Verification(
    @SerializedName("verified_proofs") var verified_proofs: List<String> = emptyList()
)

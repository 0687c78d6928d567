package com.zalvara.android.feature.digital_id_verification

/** The ID documents a member can verify with; stored and passed in extras by constant name. */
enum class IdOption {
    AADHAAR
}

package com.zalvara.android.feature.digital_id_verification.presentation.add_id_details

/** How ID verification ended, returned by name in the result intent. */
enum class VerificationStatus { SUCCESSFUL, ALREADY_VERIFIED }

package com.zalvara.android.feature.dr_addons

/** The cards that daily recommendations may carry besides profiles: verification asks. */
enum class DrAddOnType {
    DR_ID_VERIFICATION,
    DR_EMAIL_VERIFICATION
}

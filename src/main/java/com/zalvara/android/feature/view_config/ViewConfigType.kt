package com.zalvara.android.feature.view_config

/** Views whose showing the member's view config decides; value is the stored key. */
enum class ViewConfigType(val value: String) {
    DIGITALID_VERIFICATION("digitalid_verification")
}

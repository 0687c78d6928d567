package com.zalvara.android.ui.app_update

import com.zalvara.android.tracking.InAppUpdateFirebaseEvent

/** One step of the in-app update prompt of a member, as a tracking payload. */
class InAppUpdateTrackingPayload(
    private val memberLogin: String,
    private val event: InAppUpdateFirebaseEvent,
) {
    fun toMap(): Map<String, Any?> = linkedMapOf("memberlogin" to memberLogin, "action" to event.name)
}

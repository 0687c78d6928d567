package com.zalvara.android.ui.stoppage.power_optimize

import com.zalvara.android.tracking.BatteryOptimizationTrackingFirebaseEvent

/** One battery-optimisation step of a member, as a tracking payload. */
class PowerOptimisationTrackingPayload(
    private val memberLogin: String,
    private val event: BatteryOptimizationTrackingFirebaseEvent,
) {
    fun toMap(): MutableMap<String, Any> = linkedMapOf("memberlogin" to memberLogin, "action" to event.name)
}

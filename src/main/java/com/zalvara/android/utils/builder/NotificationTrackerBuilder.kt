package com.zalvara.android.utils.builder

import android.content.Context
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.utils.constants.AppConstants

/** Builds the fields of a notification-setting report: its type and state, with member and device. */
class NotificationTrackerBuilder(private val context: Context) {
    private var type = ""
    private var state = ""

    fun setType(type: String) = apply { this.type = type }

    fun setState(state: String) = apply { this.state = state }

    fun build(): Map<String, String> = linkedMapOf(
        "type" to type,
        "state" to state,
        "memberlogin" to PreferenceUtil.getInstance(context).getMemberLogin(),
        "device_id" to AppConstants.DEVICE_ID,
    )
}

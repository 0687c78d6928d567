package com.zalvara.android.ui.custom

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R
import com.zalvara.android.utils.constants.ActivityResponseConstants
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking

/**
 * The dialog shown after the member's phone number was submitted to a profile (call or SMS): it
 * confirms the submission and tracks it. Nothing shows without an activity.
 */
class CallSMSDialog(
    private val activity: Activity?,
    private val submitType: ActivityResponseConstants.SUBMIT_TYPE,
    private val tracking: ViewedUnviewedBatchTracking
) {
    fun showCallDialog() {
        val activity = activity ?: return
        tracking.trackContactViewed(submitType.name)
        AlertDialog.Builder(activity)
            .setMessage(if (submitType == ActivityResponseConstants.SUBMIT_TYPE.SMS) R.string.call_sms_dialog_sms else R.string.call_sms_dialog_call)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

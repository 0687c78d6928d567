package com.zalvara.android.ui.chat.meet.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the member granted every permission that video calls need (camera and microphone). */
fun checkAllMeetPermissionsGranted(context: Context): Boolean = ZalvaraMeetPermissionHandler.SDK_PERMISSIONS.all {
    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
}

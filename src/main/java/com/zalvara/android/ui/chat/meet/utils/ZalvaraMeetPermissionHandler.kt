package com.zalvara.android.ui.chat.meet.utils

import android.app.Activity
import permissions.PermissionHelper

/** The permissions that the video-call SDK needs: camera and microphone. */
object ZalvaraMeetPermissionHandler {
    const val REQUEST_CODE_SDK_PERMISSIONS = 4501

    val SDK_PERMISSIONS = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")

    /** Asks for them through [permissionHelper], which reports to its listener; [activity] is the host asking. */
    fun requestSdkPermissions(permissionHelper: PermissionHelper, @Suppress("UNUSED_PARAMETER") activity: Activity) {
        permissionHelper.requestPermissions(SDK_PERMISSIONS, REQUEST_CODE_SDK_PERMISSIONS)
    }
}

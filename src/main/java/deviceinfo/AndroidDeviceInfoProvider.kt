package deviceinfo

import android.content.Context

/** Reads the device facts from the Android context. */
class AndroidDeviceInfoProvider(private val context: Context) : DeviceInfoProvider

package com.zalvara.android.utils.constants

/** App-wide values set once at start. */
object AppConstants {
    /** This install's device id, sent with tracking events; set by the app at start. */
    @JvmField
    var DEVICE_ID: String = ""
}

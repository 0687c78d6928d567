package com.zalvara.android.data.network.models

/**
 * The short form of a profile that list screens show: the member's login id. It travels between
 * screens as an intent extra, with the search key (se) of the listing it came from.
 */
open class MiniProfileData(var memberlogin: String = "") : java.io.Serializable {
    var se: String? = null
}

package com.zalvara.android.data.network.models

/** The short form of a profile that list screens show: the member's login id. */
open class MiniProfileData(var memberlogin: String = "")

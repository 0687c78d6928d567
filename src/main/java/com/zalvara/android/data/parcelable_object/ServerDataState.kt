package com.zalvara.android.data.parcelable_object

/** Where a list screen's server data stands, kept across configuration changes. */
open class ServerDataState

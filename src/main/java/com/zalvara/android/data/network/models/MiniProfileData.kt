package com.zalvara.android.data.network.models

/** The short form of a profile that list screens show. */
open class MiniProfileData

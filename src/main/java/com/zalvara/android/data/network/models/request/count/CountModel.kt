package com.zalvara.android.data.network.models.request.count

/** The home screen's counts under the name that the home screen subscribes to. */
typealias CountModel = homecounts.CountModel

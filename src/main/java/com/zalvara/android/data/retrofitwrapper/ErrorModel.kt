package com.zalvara.android.data.retrofitwrapper

/** The error a server answer carries: text to show and the short code that names a local label. */
typealias ErrorModel = Resource.Error

package com.zalvara.android.ui.rate_us

/** Where the rate-us dialog was opened from, sent with its tracking. */
enum class RateUsLaunchedVia { LAYER_BANNER, DEEPLINK, NOTIFICATION }

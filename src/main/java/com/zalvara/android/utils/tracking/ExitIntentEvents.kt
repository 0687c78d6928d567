package com.zalvara.android.utils.tracking

/** Signs that the member is about to leave the app. */
enum class ExitIntentEvents { SingleBackPress }

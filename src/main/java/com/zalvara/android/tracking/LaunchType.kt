package com.zalvara.android.tracking

/** How the app was opened: by the member from the launcher, from a notification, or by a link. */
enum class LaunchType {
    DIRECT,
    NOTIFICATION,
    DEEPLINK
}

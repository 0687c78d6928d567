package com.zalvara.android.service.fcm

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class NotificationPushWrapper

package com.zalvara.android.data.preference.cache_user_data

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
open class UserDataExtractor

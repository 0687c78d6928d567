package com.zalvara.android.data.preference.cache_user_data

import com.zalvara.android.data.preference.IPreferenceHelper

/**
 * Checks the member's cached session data when the home screen starts: a push token that the
 * server has not got yet (a new or changed token) is handed to [onTokenRefreshed], which sends it.
 */
open class UserDataExtractor {
    open fun onTokenRefreshed() {}

    fun save(prefs: IPreferenceHelper) {
        if (!prefs.getFcmToken().isNullOrEmpty() && !prefs.isTokenSendOnServer()) onTokenRefreshed()
    }
}

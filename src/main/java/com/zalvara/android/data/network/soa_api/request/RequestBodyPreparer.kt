package com.zalvara.android.data.network.soa_api.request

import com.zalvara.android.data.preference.AppPreferenceHelper
import javax.inject.Provider

/** The SOA header bundle of each request: the signed-in member's "abc" token, read anew for each call. */
class RequestBodyPreparer(private val preferenceHelper: AppPreferenceHelper) : Provider<Map<String, String>> {
    override fun get(): Map<String, String> = preferenceHelper.getAbcToken()?.let { mapOf("abc" to it) } ?: emptyMap()
}

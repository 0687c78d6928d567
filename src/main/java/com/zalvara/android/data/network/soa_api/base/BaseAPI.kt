package com.zalvara.android.data.network.soa_api.base

import android.content.Context
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** What the app's older service clients share: the backend's client and the session headers. */
object BaseAPI {
    /** The app key that every request names. */
    private const val APP_KEY = "zalvara-android"

    /** The session headers: the member's "abc" token and the app key. */
    @JvmStatic
    fun getHeader(prefs: PreferenceUtil): Map<String, String> = hashMapOf(
        "X-Access-Token" to (prefs.getPreference("abc") ?: ""),
        "X-App-Key" to APP_KEY,
    )

    /** A client for [service] on the backend named by the app's settings (as AppGraphModule's). */
    @JvmStatic
    fun <T> create(context: Context, service: Class<T>): T {
        val baseUrl = context.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE)
            .getString(AppGraphModule.API_BASE_URL, null) ?: context.getString(R.string.api_base_url)
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(service)
    }
}

package com.zalvara.android.data.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Loose key-value settings of the signed-in member (flags, cached values), in their own
 * SharedPreferences file.
 */
open class PreferenceUtil(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** The stored text for [modelKey], or null when none is stored. */
    open fun getPreference(modelKey: String): String? = preferences.getString(modelKey, null)

    /** Stores [value] under [modelKey]; null removes the key. */
    open fun setPreference(modelKey: String, value: String?) {
        if (value == null) {
            preferences.edit().remove(modelKey).apply()
        } else {
            preferences.edit().putString(modelKey, value).apply()
        }
    }

    companion object {
        private const val PREF_NAME = "zalvara_preference_util"

        @Volatile
        private var instance: PreferenceUtil? = null

        /** The one instance for the application. */
        @JvmStatic
        fun getInstance(context: Context): PreferenceUtil =
            instance ?: synchronized(this) {
                instance ?: PreferenceUtil(context.applicationContext).also { instance = it }
            }
    }
}

package com.zalvara.android.data.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Loose key-value settings of the signed-in member (session token "abc", flags, cached values,
 * timestamps), in their own SharedPreferences file.
 */
open class PreferenceUtil(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    open fun getPreference(): SharedPreferences = preferences

    /** The stored text for [modelKey], or null when none (or a value of another type) is stored. */
    open fun getPreference(modelKey: String): String? = preferences.all[modelKey] as? String

    /** Stores [value] under [modelKey]; null removes the key. */
    open fun setPreference(modelKey: String, value: String?) {
        if (value == null) {
            preferences.edit().remove(modelKey).apply()
        } else {
            preferences.edit().putString(modelKey, value).apply()
        }
    }

    open fun setPreference(modelKey: String, value: Long) = preferences.edit().putLong(modelKey, value).apply()

    open fun setPreference(modelKey: String, value: Boolean) = preferences.edit().putBoolean(modelKey, value).apply()

    @JvmOverloads
    open fun getBooleanPreference(modelKey: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(modelKey, defaultValue)

    open fun getPreferenceInt(modelKey: String): Int = preferences.getInt(modelKey, 0)

    open fun hasContainedPreferenceKey(modelKey: String): Boolean = preferences.contains(modelKey)

    open fun removePreferences(modelKey: String) = preferences.edit().remove(modelKey).apply()

    /** The signed-in member's login id, "" when signed out. */
    open fun getMemberLogin(): String = getPreference("memberlogin") ?: ""

    /**
     * A member is signed in and his account is active: its status, saved at login under
     * "member_status", is "active" or not saved.
     */
    open fun isMemberActive(): Boolean =
        getMemberLogin().isNotEmpty() && getPreference("member_status").let { it == null || it.equals("active", true) }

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

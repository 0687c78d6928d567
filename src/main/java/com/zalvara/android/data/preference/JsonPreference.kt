package com.zalvara.android.data.preference

import android.content.SharedPreferences
import com.google.gson.Gson

/** One object kept as JSON under [key]; get() is null until it is set. */
class JsonPreference<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val type: Class<T>,
    private val gson: Gson = Gson()
) {
    fun get(): T? = preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    fun set(value: T?) {
        preferences.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }
}

package com.zalvara.android.ui.app_update

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil

/**
 * Whether the member should be asked to update the app: the last login update said an update is
 * out ("app_update_available") and the member was not asked within its "app_update_duration"
 * days. The store's own update flow is not part of this build, so no update is ever under way.
 */
class InAppUpdateHelper(activity: Activity, private val prefs: IPreferenceHelper) {
    private val preferenceUtil = PreferenceUtil.getInstance(activity.applicationContext)
    private var available: MutableLiveData<Boolean?>? = null

    fun checkIfUpdateAvailable(now: Long = System.currentTimeMillis()): LiveData<Boolean?> {
        val days = preferenceUtil.getPreferenceInt(KEY_DURATION).toLong()
        val due = preferenceUtil.getBooleanPreference(KEY_AVAILABLE) &&
            now - prefs.getAppUpdateAskedLastTime() >= days * DAY_MILLIS
        return MutableLiveData<Boolean?>(due).also { available = it }
    }

    /** The member is asked to update now: the ask is recorded, so it is not repeated within the duration. */
    fun initInAppUpdate(now: Long = System.currentTimeMillis()) = prefs.setAppUpdateAskedLastTime(now)

    /** Resumes an update that the store had under way when the app was left; none is, here. */
    fun checkIfUpdateIsGoingOn(): Boolean = false

    fun removeListener() {
        available = null
    }

    private companion object {
        const val KEY_AVAILABLE = "app_update_available"
        const val KEY_DURATION = "app_update_duration"
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}

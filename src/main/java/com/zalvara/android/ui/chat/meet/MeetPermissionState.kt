package com.zalvara.android.ui.chat.meet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the member has been through the video-call permission (granted it once), kept across
 * starts; until then screens explain the permission before the system asks for it.
 */
@Singleton
class MeetPermissionState @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val handled = MutableLiveData(preferences.getBoolean(KEY_HANDLED, false))

    fun getMeetPermissionHandled(): LiveData<Boolean> = handled

    fun setPermissionGranted(granted: Boolean) {
        preferences.edit().putBoolean(KEY_HANDLED, granted).apply()
        handled.postValue(granted)
    }

    private companion object {
        const val PREFERENCES = "meet_permission"
        const val KEY_HANDLED = "permission_handled"
    }
}

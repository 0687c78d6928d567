/*
 * Suspending store for value-prop display flags per profile type, plus a LiveData map of each
 * type's visibility and a clear operation.
 */
package app.matches.onboarding

import androidx.lifecycle.LiveData

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

interface ValuePropPreferences {
    suspend fun isShown() : Boolean
    suspend fun wasShownFor(type: ProfileTypeConstants): Boolean
    suspend fun markShownFor(type: ProfileTypeConstants)
    suspend fun clear()
    fun getTypeVisibility() : LiveData<Map<ProfileTypeConstants, Boolean>>
}

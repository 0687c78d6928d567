/*
 * Repository contract for showing a layer screen, persisting NudgeFlags state and observing
 * visibility for a chosen list of profile types.
 */
package app.matches.onboarding

import androidx.lifecycle.LiveData

import com.zalvara.android.ui.matches.revamp.onboarding.LayerPropScreens
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

interface ValuePropRepository {
    suspend fun showLayer(screen: LayerPropScreens)
    fun observeTypeVisibility(types: List<ProfileTypeConstants>): LiveData<Map<ProfileTypeConstants, Boolean>>
    suspend fun getState() : NudgeFlags
    suspend fun saveState(nudgeFlags: NudgeFlags)
}

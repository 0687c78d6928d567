package nudge

import javax.inject.Inject
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.Nudges
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithPhotoBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithoutPhotoBottomSheetDialogFragment
import androidx.lifecycle.Lifecycle

/** Shows the nudge onboarding once, after the member's first connect. */
class NudgeOnBoardingLauncher @Inject constructor(private val prefUtil: PreferenceUtil) {
    private val launch = MutableLiveData<Boolean>()

    fun getLaunch(): LiveData<Boolean> = launch

    fun onConnect() {
        if (prefUtil.getBooleanPreference(SHOWN)) return
        prefUtil.setPreference(SHOWN, true)
        launch.postValue(true)
    }

    /**
     * Shows the onboarding nudge for [nudgeData]'s trigger (e.g. "album_view", "profile_about_me")
     * over [parentFragment], once per trigger and only once the onboarding has started with the
     * member's first connect; [actionIfShown] runs when it is shown.
     */
    fun launch(
        fragmentManager: FragmentManager,
        nudgeData: NudgeData,
        parentFragment: Fragment,
        actionIfShown: () -> Unit,
    ) {
        if (!prefUtil.getBooleanPreference(SHOWN)) return
        val triggerKey = TRIGGER_PREFIX + nudgeData.tab
        if (prefUtil.getBooleanPreference(triggerKey)) return
        val context = parentFragment.context ?: return
        if (fragmentManager.isStateSaved) return
        prefUtil.setPreference(triggerKey, true)
        showSheet(context, fragmentManager, nudgeData.profileId)
        actionIfShown()
    }

    /**
     * The third onboarding nudge's sheet for [profileId]: with the couple photo for a member who has
     * a photo of their own, else the photo-less one.
     */
    private fun showSheet(context: Context, fragmentManager: FragmentManager, profileId: String) {
        val data = NudgeBottomSheetData(profileId, Nudges.third)
        val hasPhoto = !AppPreferenceHelper.getInstance(context).memberInfo.imagePath.isNullOrBlank()
        (if (hasPhoto) ThirdNudgeWithPhotoBottomSheetDialogFragment.newInstance(data)
        else ThirdNudgeWithoutPhotoBottomSheetDialogFragment.newInstance(data)).show(fragmentManager, "nudge")
    }

    /**
     * The same nudge for a card hosted straight in an activity: [lifecycleOwner] is the activity
     * (or the fragment) it shows over, and [onComplete] runs when it is shown.
     */
    fun launch(
        fragmentManager: FragmentManager,
        data: NudgeData,
        lifecycleOwner: LifecycleOwner,
        onComplete: () -> Unit,
    ) {
        if (lifecycleOwner is Fragment) return launch(fragmentManager, data, lifecycleOwner, onComplete)
        val context = lifecycleOwner as? Context ?: return
        if (!prefUtil.getBooleanPreference(SHOWN)) return
        val triggerKey = TRIGGER_PREFIX + data.tab
        if (prefUtil.getBooleanPreference(triggerKey)) return
        if (fragmentManager.isStateSaved) return
        prefUtil.setPreference(triggerKey, true)
        showSheet(context, fragmentManager, data.profileId)
        onComplete()
    }

    private companion object {
        const val TRIGGER_PREFIX = "nudge_onboarding_trigger_"
        const val SHOWN = "nudge_onboarding_shown"
    }
}

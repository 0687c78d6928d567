package nudge

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.assameseshaadi.android.R
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.preference.PreferenceUtil

/** Shows the nudge onboarding once, after the member's first connect. */
class NudgeOnBoardingLauncher(private val prefUtil: PreferenceUtil) {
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
        AlertDialog.Builder(context)
            .setMessage(R.string.nudge_onboarding_connect)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        actionIfShown()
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
        if (!prefUtil.getBooleanPreference(SHOWN)) return
        if (prefUtil.getBooleanPreference(triggerKey)) return
        if (fragmentManager.isStateSaved) return
        prefUtil.setPreference(triggerKey, true)
        AlertDialog.Builder(context)
            .setMessage(R.string.nudge_onboarding_connect)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        onComplete()
     * The cards' nudge: explains [data]'s feature, once per nudge id and only while [lifecycleOwner]
     * is started; Got it runs [onComplete]. Unknown nudge ids show nothing.
     */
    fun launch(
        fragmentManager: FragmentManager,
        data: NudgeOnBoardingData,
        lifecycleOwner: LifecycleOwner,
        onComplete: () -> Unit
    ) {
        val text = NUDGE_TEXTS[data.nudgeId] ?: return
        val key = SHOWN + "_" + data.nudgeId
        if (prefUtil.getBooleanPreference(key)) return
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        if (fragmentManager.isStateSaved) return
        prefUtil.setPreference(key, true)
        val sheet = NudgeOnBoardingSheet.newInstance(text)
        sheet.onComplete = onComplete
        sheet.show(fragmentManager, NudgeOnBoardingSheet.TAG)
    }

    private companion object {
        const val TRIGGER_PREFIX = "nudge_onboarding_trigger_"

        /** The explanation of each nudge id. */
        val NUDGE_TEXTS = mapOf(
            "photo_request" to R.string.nudge_photo_request,
            "profile_verification_badge" to R.string.nudge_verification_badge,
            "you_her_view" to R.string.nudge_you_her_view,
            "album_view" to R.string.nudge_album_view,
            "profile_about_me" to R.string.nudge_about_me
        )
        const val SHOWN = "nudge_onboarding_shown"
    }
}

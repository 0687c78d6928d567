package nudge

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.assameseshaadi.android.R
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
     * True once, for the first nudge ever asked for: the nudge is then counted as shown. Used by
     * [launch] for the nudges shown over a screen.
     */
    fun claimFirstShow(): Boolean {
        if (prefUtil.getBooleanPreference(SHOWN)) return false
        prefUtil.setPreference(SHOWN, true)
        return true
    }

    /**
     * Shows the nudge that explains [data]'s feature, once per nudge id and only while [lifecycleOwner]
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
        const val SHOWN = "nudge_onboarding_shown"

        /** The explanation of each nudge id. */
        val NUDGE_TEXTS = mapOf(
            "photo_request" to R.string.nudge_photo_request,
            "profile_verification_badge" to R.string.nudge_verification_badge,
            "you_her_view" to R.string.nudge_you_her_view,
            "album_view" to R.string.nudge_album_view,
            "profile_about_me" to R.string.nudge_about_me
        )
    }
}

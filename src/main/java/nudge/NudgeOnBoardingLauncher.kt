package nudge


import androidx.lifecycle.LiveData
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
     * True once, for the first nudge ever asked for: the nudge is then counted as shown. Used by
     * [launch] for the nudges shown over a screen.
     */
    fun claimFirstShow(): Boolean {
        if (prefUtil.getBooleanPreference(SHOWN)) return false
        prefUtil.setPreference(SHOWN, true)
        return true
    }

    private companion object {
        const val SHOWN = "nudge_onboarding_shown"
    }
}

package nudge

import androidx.lifecycle.ViewModel
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/**
 * Remembers whether the member accepted the My Matches nudge, so the nudge layer is not offered
 * again once accepted.
 */
class NudgeViewModel @Inject constructor(private val prefs: PreferenceUtil) : ViewModel() {

    fun setNudgeAccepted(accepted: Boolean) {
        prefs.setPreference(KEY_NUDGE_ACCEPTED, accepted)
    }

    fun isNudgeAccepted(): Boolean = prefs.getBooleanPreference(KEY_NUDGE_ACCEPTED)

    companion object {
        const val KEY_NUDGE_ACCEPTED = "my_matches_nudge_accepted"
    }
}

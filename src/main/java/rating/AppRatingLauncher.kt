package rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.app_rating.AppRatingEvent

/**
 * Asks for an app rating once, after the member's [threshold]th connect or accept. The count and
 * whether it was asked are kept in preferences.
 */
class AppRatingLauncher(private val prefUtil: PreferenceUtil, private val threshold: Int = 3) {
    private val prompt = MutableLiveData<AppRatingEvent>()

    /** The event that triggered the rating prompt. */
    fun getPrompt(): LiveData<AppRatingEvent> = prompt

    fun onEvent(event: AppRatingEvent) {
        if (prefUtil.getBooleanPreference(ASKED)) return
        val count = prefUtil.getPreferenceInt(COUNT) + 1
        prefUtil.getPreference().edit().putInt(COUNT, count).apply()
        if (count >= threshold) {
            prefUtil.setPreference(ASKED, true)
            prompt.postValue(event)
        }
    }

    private companion object {
        const val COUNT = "app_rating_event_count"
        const val ASKED = "app_rating_asked"
    }
}

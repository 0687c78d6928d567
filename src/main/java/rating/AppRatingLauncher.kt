package rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import journey.EventJourney
import javax.inject.Inject
import javax.inject.Singleton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.app_rating.AppRatingEvent

/**
 * Asks for an app rating once, after the member's [threshold]th connect or accept. The count and
 * whether it was asked are kept in preferences.
 */
@Singleton
class AppRatingLauncher(private val prefUtil: PreferenceUtil, private val threshold: Int = 3) {
    @Inject constructor(prefUtil: PreferenceUtil) : this(prefUtil, 3)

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

    /**
     * Shows the rating prompt over [activity] when an event has asked for it and it was not shown
     * yet; the prompt is used up. True when it was shown, so the caller skips what it was doing.
     */
    fun launchIfEligible(fragmentManager: FragmentManager, eventJourney: EventJourney, activity: Activity): Boolean {
        prompt.value ?: return false
        if (fragmentManager.isStateSaved || activity.isFinishing) return false
        prompt.value = null
        AlertDialog.Builder(activity)
            .setMessage(R.string.promo_rate_us)
            .setPositiveButton(R.string.app_rating_rate) { _, _ ->
                val uri = Uri.parse("market://details?id=" + activity.packageName)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(R.string.app_rating_later, null)
            .show()
        return true
    }

    /** The same prompt after a home-tab switch; [referral] tells where the member is. */
    fun launch(fragmentManager: FragmentManager, referral: tracking.ReferralData, activity: Activity): Boolean =
        launchIfEligible(fragmentManager, EventJourney(referral.source.orEmpty()), activity)

    private companion object {
        const val COUNT = "app_rating_event_count"
        const val ASKED = "app_rating_asked"
    }
}

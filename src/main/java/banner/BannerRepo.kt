package banner

import com.google.gson.Gson
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/** The home screen's promotion, as the last login update stored it. */
class BannerRepo @Inject constructor(private val prefs: PreferenceUtil) {

    /** The stored promotion; null when none is stored or it can't be read. */
    fun getPromotionalData(): PromotionalData? = try {
        prefs.getPreference("promotional_data")?.let { Gson().fromJson(it, PromotionalData::class.java) }
    } catch (e: Exception) {
        null
    }
}

package banner

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Inject

/** The home screen's promotion, as the last login update stored it. */
class BannerRepo @Inject constructor(private val prefs: PreferenceUtil) {

    /** The stored promotion; null when none is stored or it can't be read. */
    fun getPromotionalData(): PromotionalData? = try {
        prefs.getPreference("promotional_data")?.let { Gson().fromJson(it, PromotionalData::class.java) }
    } catch (e: Exception) {
        null
    }

    /** The same stored promotion, under the name that the home screen reads. */
    @get:JvmName("storedPromotionalData")
    val promotionalData: PromotionalData?
        get() = getPromotionalData()

    /**
     * The promotion's response for one observer: the login update has already stored it, so the
     * stream holds it as loaded; the observer clears it (posts null) once it has used it.
     */
    val responseStream: MutableLiveData<Resource<PromotionalData>?>
        get() = MutableLiveData(Resource.success(getPromotionalData()))
}

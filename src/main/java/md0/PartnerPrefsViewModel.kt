/*
 * Sends the member's changed partner preferences to the backend. Submit first snapshots each
 * changed option's value names, leaving out "Open to all". It then calls the Retrofit API on a
 * background thread with a stored preference, the platform "android" and the member login, and
 * reports the outcome through saved. applySuggestion adds a suggestion's parent value to an
 * option's selection.
 */
package md0

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel.Companion.OPEN_TO_ALL_VALUE
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPreferencesUpdate
import com.zalvara.android.ui.match_pool_screens_soa.model.MPValue
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import network.preferences.PartnerPreferencesApi
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * The member's partner preferences: submitting sends every changed option's values to the
 * backend with the session token ("Open to all" as an empty list) and reports whether they were saved.
 */
class PartnerPrefsViewModel @Inject constructor(
    retrofit: Retrofit,
    private val preferences: IPreferenceHelper,
    private val preferenceUtil: PreferenceUtil
) : BaseRensaToViewModel() {

    private val api = retrofit.create(PartnerPreferencesApi::class.java)

    /** A chosen suggestion also chooses the value it was suggested for. */
    fun applySuggestion(item: RensaToOptionUI, parent: MPValue?) {
        // Returns early when there is no parent or the parent is already chosen, so it is never
        // added twice; selected [A] with parent A stays [A].
        if (parent == null || item.selectedValues.orEmpty().any { it.name == parent.name }) return
        item.selectedValues = item.selectedValues.orEmpty() + parent
    }

    override fun dispatch(action: Action) {
        when (action) {
            Action.Submit -> {
                // Built on the calling thread before the thread starts, so later edits cannot
                // change what is sent.
                val sent = changes.values.associate { (option, _) -> option.key to sentValues(option) }
                val update = PartnerPreferencesUpdate(sent)
                Thread {
                    val ok = runCatching {
                        // Any exception, such as a network failure, becomes false through
                        // getOrDefault; a missing stored preference is sent as an empty string.
                        api.updatePartnerPreferences(preferenceUtil.getPreference("abc") ?: "", "android", preferences.memberLogin, update).execute().isSuccessful
                    }.getOrDefault(false)
                    if (ok) Handler(Looper.getMainLooper()).post {
                        // Runs on the main thread and drops only options whose values still equal
                        // what was sent. An option edited while the request ran stays in changes.
                        changes.values.removeAll { (option, _) -> sent[option.key] == sentValues(option) }
                    }
                    saved.postValue(ok)
                }.start()
            }
        }
    }

    /**
     * An option set only to "Open to all" yields an empty list.
     */
    private fun sentValues(option: RensaToOptionUI): List<String> =
        option.selectedValues.orEmpty().map { it.name }.filter { it != OPEN_TO_ALL_VALUE }
}

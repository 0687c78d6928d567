package app.matches.onboarding

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The value-prop layers' shown state, kept on the device: once any tab's value prop was shown the
 * overall flag is set; each tab keeps its own flag. A tab is visible (still to show) until marked.
 */
@Singleton
class StoredValuePropPreferences @Inject constructor(context: Context) : ValuePropPreferences {
    private val prefs = context.getSharedPreferences("value_prop", Context.MODE_PRIVATE)
    private val visibility = MutableLiveData(currentVisibility())

    override suspend fun isShown(): Boolean = prefs.getBoolean(KEY_ANY_SHOWN, false)

    override suspend fun wasShownFor(type: ProfileTypeConstants): Boolean = prefs.getBoolean(type.name, false)

    override suspend fun markShownFor(type: ProfileTypeConstants) {
        prefs.edit().putBoolean(KEY_ANY_SHOWN, true).putBoolean(type.name, true).apply()
        visibility.postValue(currentVisibility())
    }

    override suspend fun clear() {
        prefs.edit().clear().apply()
        visibility.postValue(currentVisibility())
    }

    override fun getTypeVisibility(): LiveData<Map<ProfileTypeConstants, Boolean>> = visibility

    private fun currentVisibility() = ProfileTypeConstants.values().associateWith { !prefs.getBoolean(it.name, false) }

    private companion object {
        const val KEY_ANY_SHOWN = "value_prop_shown"
    }
}

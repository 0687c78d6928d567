package vh0

import android.content.Context
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/** The access token that the server gave the member's session, as stored; null when none. */
class AccessTokenProvider @Inject constructor(private val context: Context) {
    fun getAccessToken(): String? = PreferenceUtil.getInstance(context).getPreference(KEY)

    companion object {
        const val KEY = "access_token"
    }
}

package ll0

import android.content.Context
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/** The member that the registration under way created, as the registration stored it. */
class RegCredential @Inject constructor(private val context: Context) {
    fun getMemberLogin(): String? = PreferenceUtil.getInstance(context).getPreference("memberlogin")
}

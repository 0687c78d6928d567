package member

import com.google.gson.Gson
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/** The signed-in member's account state as the last login update gave it ("member_data"). */
class MemberData(val account: Account?) {
    /** Whether the member hid the profile from matches. */
    class Account(val hidden: Boolean)
}

/** Reads the member's data that the login update stored; null before one or when it can't be read. */
class MemberRepo @Inject constructor(private val prefs: PreferenceUtil) {
    fun memberData(): MemberData? = try {
        prefs.getPreference(KEY)?.let { Gson().fromJson(it, MemberData::class.java) }
    } catch (e: Exception) {
        null
    }

    companion object {
        const val KEY = "member_data"
    }
}

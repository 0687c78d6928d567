package com.zalvara.android.data.preference.monetization_of_accept.accept_recieved

import android.content.Context
import com.zalvara.android.data.preference.AppPreferenceHelper

/**
 * Whether the home screen's accept banner is due: members accepted the member's invitations (the
 * merged accept pushes' count and ids) and the banner was not yet shown for those accepts.
 */
class BannerPreference(context: Context) {
    private val helper = AppPreferenceHelper.getInstance(context)
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun acceptCount(): Int = helper.acceptCount

    fun isBannerDue(): Boolean =
        helper.acceptCount > 0 && preferences.getString(KEY_SHOWN_FOR, null) != helper.acceptMemberId.orEmpty()

    fun markBannerShown() {
        preferences.edit().putString(KEY_SHOWN_FOR, helper.acceptMemberId.orEmpty()).apply()
    }

    private companion object {
        const val PREFERENCES = "accept_banner"
        const val KEY_SHOWN_FOR = "shown_for_members"
    }
}

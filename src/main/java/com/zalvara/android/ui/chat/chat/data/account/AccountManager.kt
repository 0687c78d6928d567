package com.zalvara.android.ui.chat.chat.data.account

import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.chat.chat.data.connection.ConnectionManager

/** The chat account of the signed-in member: adding it connects the chat, removing it disconnects. */
class AccountManager private constructor() {

    /** Connects the chat for the member and session token saved at login. */
    fun addAccount() {
        val prefs = PreferenceUtil.getInstance(MyApplication.getAppContext())
        ConnectionManager.getInstance().connect(prefs.getMemberLogin(), prefs.getPreference("abc") ?: "")
    }

    /** Disconnects the chat, as the member leaves the app. */
    fun removeAccount() {
        ConnectionManager.getInstance().disconnect()
    }

    companion object {
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}

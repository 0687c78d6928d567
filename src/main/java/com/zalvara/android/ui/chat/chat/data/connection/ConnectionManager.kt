package com.zalvara.android.ui.chat.chat.data.connection

/**
 * The chat connection of the process: which member's account it is open for. An account needs
 * both a member and a session token to connect.
 */
class ConnectionManager private constructor() {

    @Volatile
    private var account: String? = null

    val isConnected: Boolean get() = account != null

    fun connect(memberLogin: String, token: String) {
        account = if (memberLogin.isNotBlank() && token.isNotBlank()) memberLogin else null
    }

    fun disconnect() {
        account = null
    }


    companion object {
        private val instance = ConnectionManager()

        @JvmStatic
        fun getInstance(): ConnectionManager = instance
    }
}

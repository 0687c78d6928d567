package com.zalvara.android.ui.matches

import com.zalvara.android.data.network.models.MiniProfileData

/**
 * The profiles the member looked at most recently in this app session, newest first. Screens
 * that open a profile [remember] it; the matches list reads them back with [loadRecent].
 */
class MiniProfileLoader {

    fun loadRecent(limit: Int): List<MiniProfileData> = synchronized(recent) {
        recent.take(limit)
    }

    fun remember(profile: MiniProfileData) {
        synchronized(recent) {
            recent.removeAll { it.memberlogin == profile.memberlogin }
            recent.add(0, profile)
            while (recent.size > MAX_RECENT) recent.removeAt(recent.size - 1)
        }
    }

    private companion object {
        const val MAX_RECENT = 50
        val recent = ArrayList<MiniProfileData>()
    }
}

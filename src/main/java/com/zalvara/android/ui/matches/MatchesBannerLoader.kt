package com.zalvara.android.ui.matches

import com.zalvara.android.data.network.models.MiniProfileData

/** The profiles the member opened most recently, newest first, for the listing banner. */
class MatchesBannerLoader {
    fun getRecentProfiles(limit: Int): List<MiniProfileData> = synchronized(recent) { recent.take(limit) }

    companion object {
        private val recent = ArrayDeque<MiniProfileData>()

        /** Records an opened profile; a profile opened again moves to the front. */
        @JvmStatic
        fun add(profile: MiniProfileData) = synchronized(recent) {
            recent.removeAll { it.memberlogin == profile.memberlogin }
            recent.addFirst(profile)
            while (recent.size > 50) recent.removeLast()
        }
    }
}

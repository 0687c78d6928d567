package com.zalvara.android.ui.matches

import com.zalvara.android.data.network.models.BannerProfileData
import com.zalvara.android.data.network.models.MiniProfileData

/**
 * The profiles of the listing banner: those the member opened most recently, newest first, and
 * those the server picked for it (kept until the next fetch replaces them).
 */
class MatchesBannerLoader {
    fun getRecentProfiles(limit: Int): List<MiniProfileData> = synchronized(recent) { recent.take(limit) }

    fun setBannerProfiles(profiles: List<BannerProfileData>) {
        bannerProfiles = profiles.toList()
    }

    companion object {
        @Volatile
        private var bannerProfiles: List<BannerProfileData> = emptyList()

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

package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/**
 * Whether a card shows the expiring tag for the profile it was last given: on while the
 * expiring-interests experiment is on (bucket B or C), and for a profile of the sent lists only
 * there (sent, expiring sent) when that list is the card's.
 */
class ExpiringTagUseCase @Inject constructor(private val expiringInterestCase: ExpiringInterestCase) {

    private var profile: Profile? = null

    fun setProfile(profile: Profile) {
        this.profile = profile
    }

    /** The tag is possible at all: the experiment is on and a profile was given. */
    fun canShowTag(): Boolean = profile != null && expiringInterestCase.canShowExpiringSoonInSentTab()

    /** The tag of an interest the member sent, on a card of a sent list. */
    fun canShowSentExpiringTag(profileType: ProfileTypeConstants?): Boolean =
        canShowTag() && profileType in SENT_LISTS

    private companion object {
        val SENT_LISTS = setOf(
            ProfileTypeConstants.sent_inbox,
            ProfileTypeConstants.sent_unviewed_by_profile,
            ProfileTypeConstants.sent_viewed_by_profile,
            ProfileTypeConstants.expiring_inbox
        )
    }
}

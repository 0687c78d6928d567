package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import javax.inject.Inject

/**
 * The expiring-interest coach mark on a profile page: shown once, while the expiring-interests
 * experiment is on, on a profile whose interest to the member is about to expire.
 */
class ExpiringInterestProfileDetailUseCase @Inject constructor(
    private val expiringInterestCase: ExpiringInterestCase,
    private val preferenceUtil: PreferenceUtil
) {

    fun canShowCoachMarkForProfileDetail(profile: Profile): Boolean {
        if (!expiringInterestCase.canShowExpiringSoonInSentTab()) return false
        if (preferenceUtil.getBooleanPreference(COACH_MARK_SHOWN)) return false
        return profile.getExpiringState() in EXPIRING
    }

    fun markProfileDetailCoachMarkAsShown() {
        preferenceUtil.setPreference(COACH_MARK_SHOWN, true)
    }

    private companion object {
        const val COACH_MARK_SHOWN = "expiring_interest_profile_detail_coach_mark_shown"
        val EXPIRING = setOf(
            RelationshipActions.EnumExpiringStates.expiring,
            RelationshipActions.EnumExpiringStates.expiring_soon,
            RelationshipActions.EnumExpiringStates.expiring_today
        )
    }
}

package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/** The interest's expiry state, as [getExpiringState] gives it. */
val Profile.expiringState: RelationshipActions.EnumExpiringStates get() = getExpiringState()

/** Whole days until the interest expires, as [getExpiringDaysLeft] gives them. */
val Profile.expiringDaysLeft: Int get() = getExpiringDaysLeft()

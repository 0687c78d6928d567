package viewstate

import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/** How close a sent invitation is to expiring. */
interface ExpiringCardState {
    val expiryState: RelationshipActions.EnumExpiringStates
    val expiryDaysLeft: Int
}

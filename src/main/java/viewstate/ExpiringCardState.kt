package viewstate

import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/** How close a sent invitation is to expiring. */
interface ExpiringCardState {
    val expiringState: RelationshipActions.EnumExpiringStates
    val daysRemaining: Int
}

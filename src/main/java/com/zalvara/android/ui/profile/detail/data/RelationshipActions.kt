package com.zalvara.android.ui.profile.detail.data

/** The actions a relationship with a profile allows. */
class RelationshipActions {
    /** How close an invitation is to expiring, sent by constant name. */
    enum class EnumExpiringStates { not_expiring, expiring, expiring_soon, expiring_today, expired }
}

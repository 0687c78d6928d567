package com.zalvara.android.ui.profile.detail.data

/** Relationship action data as the server names it. */
class RelationshipActions {
    /** How close a sent or received interest is to expiring (server values, lower case). */
    enum class EnumExpiringStates { not_expiring, expiring, expiring_soon, expiring_today, expired }
}

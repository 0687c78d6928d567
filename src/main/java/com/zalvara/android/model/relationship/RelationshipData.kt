/*
 * Holds one profile's relationship with the viewer as an immutable value: contact status,
 * permitted actions, block, hide and shortlist flags, membership tier and expiry countdown. The
 * raw membership tag string sits beside its parsed enum, and the displayed status sits beside the
 * actual contact status.
 */
package com.zalvara.android.model.relationship

import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/**
 * Every field has a default, so RelationshipData() is a not-contacted, free, not-expiring profile
 * with fourteen days left. Nullable hiddenReason and matchTag default to empty, so both null and
 * "" can occur.
 */
data class RelationshipData(

        val relationshipStatus: RelationshipStatus = RelationshipStatus.NOT_CONTACTED,

        val canCancel: Boolean = false,

        val canCommunicate: Boolean = false,

        val ignored: Boolean = false,

        val canRemind: Boolean = false,

        val blockConnect: Boolean = false,

        val shortListed: Boolean = false,

        val blockedTimestamp: Long? = null,

        val membershipTagRaw: String = "",

        val isHidden : Boolean = false,

        val accountStatus: String = "",

        val membershipTag: MembershipTagEnum = MembershipTagEnum.FREE,

        val actualContactStatus: RelationshipStatus = RelationshipStatus.NOT_CONTACTED,

        val hiddenReason: String? ="",

        val profileId: String ="",

        val expiryStatus: String? = RelationshipActions.EnumExpiringStates.not_expiring.name,

        val expiryDaysLeft: Int? = 14,

        val isFiltered: Boolean = false,

        val matchTag: String ? = ""
)

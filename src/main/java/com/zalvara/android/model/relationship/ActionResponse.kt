package com.zalvara.android.model.relationship

/** The answer to a relationship action: which action on which profile, and the new status. */
data class ActionResponse(
    val profileId: String,
    val actions: ACTIONS,
    val contactStatus: String? = null,
    val status: RelationshipStatus? = null
)

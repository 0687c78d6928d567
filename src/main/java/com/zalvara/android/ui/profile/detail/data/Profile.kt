package com.zalvara.android.ui.profile.detail.data

import com.google.gson.annotations.SerializedName

/** A member's profile as the profile endpoint sends it. */
data class Profile(
    @SerializedName("id") val id: String,
    @SerializedName("basic") val basic: Basic,
    @SerializedName("relationship_actions") val relationshipActions: RelationshipActions
) {
    data class Basic(
        @SerializedName("display_name") val displayName: String,
        @SerializedName("photo") val photo: String? = null,
        /** Joined in the last days; free members must upgrade to connect with such a profile. */
        @SerializedName("just_joined") val isJustJoined: Boolean = false
    )

    /** contactStatus is a RelationshipStatus name in lower case, e.g. "not_contacted". */
    data class RelationshipActions(
        @SerializedName("contact_status") val contactStatus: String
    )
}

package com.zalvara.android.ui.profile.detail.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

/**
 * A member's profile as the profile endpoint sends it, cached per screen (its [decorator]). Before
 * showing, [makeCompleteProfile] adds what comes from the signed-in member rather than from the
 * server.
 */
@Entity(tableName = "profile", primaryKeys = ["id", "decorator"])
data class Profile(
    @SerializedName("id") val id: String,
    var decorator: String = "",
    @Embedded(prefix = "basic_") @SerializedName("basic") val basic: Basic = Basic(""),
    @Embedded(prefix = "relationship_") @SerializedName("relationship_actions")
    val relationshipActions: RelationshipActions = RelationshipActions("")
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

    /** The viewing member's gender, image (null when hidden) and NRI-plus flag. */
    @Ignore
    var currentMemberGender: String? = null
        private set
    @Ignore
    var currentMemberImage: String? = null
        private set
    @Ignore
    var isNriPlus: Boolean = false
        private set

    fun makeCompleteProfile(currentMemberGender: String?, currentMemberImage: String?, isNriPlus: Boolean) {
        this.currentMemberGender = currentMemberGender
        this.currentMemberImage = currentMemberImage
        this.isNriPlus = isNriPlus
    }
}

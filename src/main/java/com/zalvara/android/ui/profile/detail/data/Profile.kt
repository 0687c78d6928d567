package com.zalvara.android.ui.profile.detail.data

import androidx.room.Entity
import androidx.room.Ignore

/**
 * A profile as one screen (its [decorator]) shows it, cached per screen. Before showing,
 * [makeCompleteProfile] adds what comes from the signed-in member rather than from the server.
 */
@Entity(tableName = "profile", primaryKeys = ["id", "decorator"])
data class Profile(val id: String, var decorator: String = "") {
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

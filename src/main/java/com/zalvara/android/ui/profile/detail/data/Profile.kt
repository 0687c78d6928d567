package com.zalvara.android.ui.profile.detail.data

/**
 * A profile as the profile page shows it. Before showing, [makeCompleteProfile] adds what comes
 * from the signed-in member rather than from the server.
 */
data class Profile(val id: String) {
    /** The viewing member's gender, image (null when hidden) and NRI-plus flag. */
    var currentMemberGender: String? = null
        private set
    var currentMemberImage: String? = null
        private set
    var isNriPlus: Boolean = false
        private set

    fun makeCompleteProfile(currentMemberGender: String?, currentMemberImage: String?, isNriPlus: Boolean) {
        this.currentMemberGender = currentMemberGender
        this.currentMemberImage = currentMemberImage
        this.isNriPlus = isNriPlus
    }
}

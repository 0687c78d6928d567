package com.zalvara.android.data.network.models

import java.io.Serializable

/**
 * The short form of a profile that list screens show and that album and chat screens take as an
 * extra: the member's login id, name, picture, presence and photo status.
 */
open class MiniProfileData(
    var memberlogin: String = "",
    var display_name: String = "",
    var image_path: String? = null,
    var lastonlinestatus: String = "",
    var photograph_status: String = "",
    var chat_status: String = ""
) : Serializable {
    /** The search key (se) of the listing the profile came from. */
    var se: String? = null

    /** The profile takes messages only from premium members. */
    var hide_message: Boolean = false

    fun isHideMessage() = hide_message
}

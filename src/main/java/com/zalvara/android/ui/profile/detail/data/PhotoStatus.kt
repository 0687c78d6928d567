package com.zalvara.android.ui.profile.detail.data

/**
 * A profile's photo visibility as the server names it.
 */
enum class PhotoStatus {
    show_photo, password, when_i_contact, only_when_i_contact, photo_request, photo_request_sent, coming_soon
}

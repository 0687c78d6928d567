package com.zalvara.android.tracking

/** The photo source a new member chose on registration's photo step; tracked by name. */
enum class RegPhotoUploadFirebaseEvent {
    photo_upload_from_camera,
    photo_upload_from_gallery,
    photo_upload_from_facebook
}

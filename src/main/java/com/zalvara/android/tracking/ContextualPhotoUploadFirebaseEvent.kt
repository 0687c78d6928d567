package com.zalvara.android.tracking

/** What a member did on the contextual photo prompt (shown, and the photo source chosen); tracked by name. */
enum class ContextualPhotoUploadFirebaseEvent {
    contextual_photo_upload_viewed,
    contextual_photo_upload_camera,
    contextual_photo_upload_gallery,
    contextual_photo_upload_facebook_gallery,
    contextual_photo_upload_dismissed
}

package com.zalvara.android.tracking

/**
 * Events of the profile photo gamification: the "upload your photo to view" layer was seen, or its
 * add-photo button was tapped. The name is sent as the event name.
 */
enum class ProfilePhotoGamificationEvent {
    profile_photo_gamification_viewed,
    profile_photo_gamification_add_photo_cta
}

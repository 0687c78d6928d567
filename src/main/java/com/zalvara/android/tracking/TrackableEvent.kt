package com.zalvara.android.tracking

/** Tracking event types; toString() gives the name sent as event_type. */
@Suppress("EnumEntryName")
enum class TrackableEvent {
    profile_view_from_list,
    undo_swipe,
    in_app_update,
    battery_optimization,
    profile_view_photos_upload_by_request,
    profile_view_phone_upload_by_request,
    profile_view_add_astro_details,
    profile_view_add_family_details,
    app_launch_to_destination,
    reg_photo_upload,
    /** The photo prompt shown after connecting, to a member who has no photo. */
    contextual_photo_upload,
    /** A card's profile picture path is not a full path, so no image could be shown. */
    image_empty,
    listing_view,
    partner_prefs_suggestions,
    /** A list's profile card stayed in view long enough to count as seen. */
    matches_card_viewed
}

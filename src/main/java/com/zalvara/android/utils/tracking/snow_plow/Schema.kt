package com.zalvara.android.utils.tracking.snow_plow

/** The event tables of the tracking pipeline; the constant's name is the table sent with each event. */
enum class Schema {
    email_verification_tracking,
    male_pa_tracking,
    id_verification_tracking,
    most_preferred_tracking,
    generic_project_tracking_schema,
    cta_blocked_tracking,
    schema_photo_upload,
    push_notification_tracking
}

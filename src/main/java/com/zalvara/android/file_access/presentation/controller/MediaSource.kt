package com.zalvara.android.file_access.presentation.controller

/** Where a picked photo came from. */
enum class MediaSource {
    CAMERA,
    GALLERY,
    FACEBOOK
}

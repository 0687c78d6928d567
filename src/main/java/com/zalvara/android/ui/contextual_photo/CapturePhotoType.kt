package com.zalvara.android.ui.contextual_photo

/** Where the photo upload screen takes its picture from; the "open" extra names one of these. */
enum class CapturePhotoType {
    gallery,
    camera,
    facebook_gallery
}

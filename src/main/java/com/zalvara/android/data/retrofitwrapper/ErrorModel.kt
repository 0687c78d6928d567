package com.zalvara.android.data.retrofitwrapper

/**
 * The error a server answer carries: text to show and the short code that names a local label.
 */
data class ErrorModel(
    val message: String? = null,
    val header: String? = null,
    val message_shortcode: String? = null,
)

package com.zalvara.android.data.retrofitwrapper

import com.justadeveloper96.helpers.arch.Status

/**
 * A network result: its status, the data on success (or while loading), and on failure the
 * server's error (header, message and short code).
 */
data class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String? = null,
    val errorModel: Error? = null,
) {
    data class Error(val header: String?, val message: String?, val message_shortcode: String?)

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)
        fun <T> error(message: String?, error: Error? = null): Resource<T> =
            Resource(Status.ERROR, null, message, error)
    }
}

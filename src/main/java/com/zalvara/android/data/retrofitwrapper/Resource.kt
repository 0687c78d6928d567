package com.zalvara.android.data.retrofitwrapper

import com.justadeveloper96.helpers.arch.Status

/**
 * A value loaded from the network with its state. An ERROR or UNSUCCESSFUL resource carries the
 * server's error in [errorModel]; [message] is its text.
 */
data class Resource<T>(val status: Status, val data: T?, val message: String?) {

    var errorModel: Error? = null

    /** The server's error: a title, the text to show, and a machine-readable short code. */
    data class Error(
        val header: String? = null,
        val message: String? = null,
        val message_shortcode: String? = null
    )

    /** The same status and error without the data, for callers that read the data elsewhere. */
    fun passWithoutData(): Resource<Void> = modifyData(null)

    /** The same status and error around other data. */
    fun <R> modifyData(data: R?): Resource<R> = Resource(status, data, message).also { it.errorModel = errorModel }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)

        /** A failed call; [status] is ERROR for a refused request, UNSUCCESSFUL for a broken one. */
        fun <T> error(error: Error, data: T? = null, status: Status = Status.ERROR): Resource<T> =
            Resource(status, data, error.message).also { it.errorModel = error }

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun <T> unsuccessful(errorModel: Error?, data: T?): Resource<T> =
            Resource(Status.UNSUCCESSFUL, data, errorModel?.message).also { it.errorModel = errorModel }
    }
}

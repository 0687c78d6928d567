package com.zalvara.android.data.retrofitwrapper

import com.justadeveloper96.helpers.arch.Status

/**
 * A value with the status of the request that gives it: loading (maybe with cached data),
 * success, error, or unsuccessful (the server answered with an error model).
 */
data class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String? = null,
    var errorModel: ErrorModel? = null,
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        fun <T> unsuccessful(errorModel: ErrorModel?, data: T?): Resource<T> =
            Resource(Status.UNSUCCESSFUL, data, errorModel?.message, errorModel)
    }
}

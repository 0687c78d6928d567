package com.zalvara.android.data.retrofitwrapper

import retrofit2.Call
import retrofit2.Response

/**
 * Runs a Retrofit call on the calling thread and turns its answer into a [Resource]. Subclasses
 * map a successful answer in [onSuccess]; a failed answer or a network error becomes an error.
 */
abstract class NetworkHandlerCustom<R, T>(private val call: Call<R>) {

    @JvmField
    var response: Resource<T> = Resource.loading(null)

    abstract fun onSuccess(response: Response<R>?)

    open fun onError(response: Response<R>?, throwable: Throwable?) {
        this.response = Resource.error(throwable?.message ?: response?.errorBody()?.string() ?: response?.message(), null)
    }

    fun getResponse(): Resource<T> {
        try {
            val answer = call.execute()
            if (answer.isSuccessful) onSuccess(answer) else onError(answer, null)
        } catch (e: Exception) {
            onError(null, e)
        }
        return response
    }
}

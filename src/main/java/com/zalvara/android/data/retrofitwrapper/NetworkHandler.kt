package com.zalvara.android.data.retrofitwrapper

import retrofit2.Call
import retrofit2.Response

/** Runs a Retrofit call on the calling thread; the body of a successful answer is the data. */
class NetworkHandler<T>(call: Call<T>) : NetworkHandlerCustom<T, T>(call) {

    override fun onSuccess(response: Response<T>?) {
        this.response = Resource.success(response?.body())
    }

    fun handle(): Resource<T> = getResponse()
}

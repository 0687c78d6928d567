package com.zalvara.android.data.network.soa_api.lookup

import android.content.Context
import com.zalvara.android.MyApplication
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.network.soa_api.lookup.models.LookupContainerModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/** The app's lookup lists on the server, and the version of those kept on the device. */
class LookupAPI {

    private interface Service {
        @GET("/api/lookup")
        fun lookup(
            @Query("version") version: String,
            @HeaderMap headers: Map<String, String>,
        ): Call<GenericData<LookupContainerModel>>
    }

    /** The lists newer than [version] (the device's), with the session [headers]. */
    fun getLookupApiDetails(version: String, headers: Map<String, String>): Call<GenericData<LookupContainerModel>> =
        BaseAPI.create(MyApplication.getAppContext(), Service::class.java).lookup(version, headers)

    companion object {
        /** The version of the kept lists; -1 while none are kept. */
        @JvmStatic
        fun getVersion(context: Context): Float = LookupPersistenceHelper.getVersion(context)
    }
}

package profilesearch

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.NetworkHandlerCustom
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Inject

/**
 * The backend's lookup lists behind the profile-completion fields (occupations, kinds of
 * employment, colleges, employers). Calls block: run them off the main thread.
 */
class SearchRepository @Inject constructor(retrofit: Retrofit) {

    private val api = retrofit.create(LookupApi::class.java)

    /** The values of lookup [type] that contain [query]; an empty query gives the whole list. */
    fun search(type: String, query: String): Resource<List<Search>> = LookupHandler(api.lookup(type, query)).getResponse()

    class LookupHandler(call: Call<GenericData<List<Search>>>) :
        NetworkHandlerCustom<GenericData<List<Search>>, List<Search>>(call) {

        override fun onSuccess(response: Response<GenericData<List<Search>>>?) {
            this.response = Resource.success(response?.body()?.data.orEmpty())
        }
    }

    interface LookupApi {
        @GET("/api/lookups/{type}")
        fun lookup(@Path("type") type: String, @Query("q") query: String): Call<GenericData<List<Search>>>
    }
}

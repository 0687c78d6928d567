package profileapi

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Call

/**
 * Runs the call on this thread. 2xx gives SUCCESS with the "data" payload; a 4xx gives ERROR with
 * the server's "error" object; anything else (5xx, no connection) gives UNSUCCESSFUL, with the
 * error object when the server sent one.
 */
fun <T> Call<GenericData<T>>.toResource(): Resource<T> {
    val response = try {
        execute()
    } catch (e: Exception) {
        return Resource.error(Resource.Error(message = e.message), status = Status.UNSUCCESSFUL)
    }
    if (response.isSuccessful) return Resource.success(response.body()?.data)
    val error = runCatching {
        val body = JsonParser.parseString(response.errorBody()?.string()).asJsonObject
        Gson().fromJson(body.get("error"), Resource.Error::class.java)
    }.getOrNull() ?: Resource.Error(message = response.message())
    return Resource.error(error, status = if (response.code() in 400..499) Status.ERROR else Status.UNSUCCESSFUL)
}

/*
 * Wraps each swipe endpoint so that callers get a Resource instead of a raw Retrofit response.
 * Each public method reads the member login from preferences at call time, calls SwipeService, and
 * passes the response through call(). call() sorts the outcome into success, server error or
 * unsuccessful.
 */
package swipeapi

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Response
import retrofit2.Retrofit
import javax.inject.Inject

/** Calls [SwipeService] for the signed-in member and turns each answer into a [Resource]. */
class SwipeApi @Inject constructor(retrofit: Retrofit, private val prefs: IPreferenceHelper) {
    /**
     * Retrofit builds the service once for each SwipeApi instance, and every call below reuses it.
     */
    private val service = retrofit.create(SwipeService::class.java)

    /**
     * mostPreferred is sent as the most_preferred query value and is false unless the caller asks
     * for it.
     */
    suspend fun profiles(type: String, page: Int, mostPreferred: Boolean = false) =
        call { service.profiles(prefs.memberLogin, type, page, mostPreferred) }
    /**
     * prefs.memberLogin is read inside each lambda, so a login changed after construction is used
     * on the next call.
     */
    suspend fun profile(id: String) = call { service.profile(prefs.memberLogin, id) }
    suspend fun action(id: String, body: JsonObject) = call { service.action(prefs.memberLogin, id, body) }
    suspend fun option(id: String, body: JsonObject) = call { service.option(prefs.memberLogin, id, body) }
    suspend fun similar(id: String) = call { service.similar(prefs.memberLogin, id) }

    /**
     * 2xx gives SUCCESS with the "data" object; a 4xx with an "error" object gives ERROR with it;
     * anything else (5xx, no connection) gives UNSUCCESSFUL.
     */
    private suspend fun call(request: suspend () -> Response<JsonObject>): Resource<JsonObject> {
        val response = try {
            request()
        } catch (e: java.io.IOException) {
            // Only IOException is turned into a Resource here. Any other exception thrown by the
            // request reaches the caller.
            return Resource.error(Resource.Error(message = e.message), status = Status.UNSUCCESSFUL)
        }
        // A 2xx with no body, or with no "data" member, gives a success whose data is null.
        if (response.isSuccessful) return Resource.success(response.body()?.getAsJsonObject("data"))
        // A non-JSON error body, or one with no "error" object, leaves error null through
        // runCatching.
        val error = response.errorBody()?.string()
            ?.let { runCatching { JsonParser.parseString(it).asJsonObject.getAsJsonObject("error") }.getOrNull() }
        // For example, a 404 whose body is "not found" has a null error, so it falls to the else
        // branch as UNSUCCESSFUL "HTTP 404".
        return if (response.code() in 400..499 && error != null) {
            Resource.error(
                Resource.Error(
                    error.get("header")?.asString,
                    error.get("message")?.asString,
                    error.get("message_shortcode")?.asString
                )
            )
        } else {
            Resource.error(Resource.Error(message = "HTTP ${response.code()}"), status = Status.UNSUCCESSFUL)
        }
    }
}

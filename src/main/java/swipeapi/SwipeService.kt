package swipeapi

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The swipe-stack endpoints: a list's profile ids, a profile, relationship actions, similar profiles. */
interface SwipeService {
    @GET("api/swipe/{member}/profiles")
    suspend fun profiles(
        @Path("member") member: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("most_preferred") mostPreferred: Boolean
    ): Response<JsonObject>

    @GET("api/swipe/{member}/profile/{id}")
    suspend fun profile(@Path("member") member: String, @Path("id") id: String): Response<JsonObject>

    /** body: {"action": "connect" | "reconnect" | "accept" | "decline", "source": journey source} */
    @POST("api/swipe/{member}/relationship/{id}")
    suspend fun action(@Path("member") member: String, @Path("id") id: String, @Body body: JsonObject): Response<JsonObject>

    /** body: {"option": "block" | "report", "reason": text} */
    @POST("api/swipe/{member}/option/{id}")
    suspend fun option(@Path("member") member: String, @Path("id") id: String, @Body body: JsonObject): Response<JsonObject>

    @GET("api/swipe/{member}/similar/{id}")
    suspend fun similar(@Path("member") member: String, @Path("id") id: String): Response<JsonObject>
}

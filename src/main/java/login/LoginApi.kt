package login

import com.zalvara.android.data.network.models.ROGOverviewModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The login endpoints used before a member has a session. */
interface LoginApi {
    /** The stop-page overview at [url] for a member who logged in but must pass a stop page. */
    @GET
    fun getRogOverview(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Header("Authorization") accessToken: String
    ): Call<ROGOverviewModel>

    /** Logs in with a Google account (type google, username the email, password the ID token) or a password (type password, username an email or mobile). */
    @FormUrlEncoded
    @POST("/api/login")
    fun login(@FieldMap params: Map<String, String>): Call<LoginResponse>
}

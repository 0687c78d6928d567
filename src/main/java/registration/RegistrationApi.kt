package registration

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.ROGOverviewModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import reg2x1.Reg2x1Page
import retrofit2.http.POST

/** Registration's last step: submits the registration and answers with the stop-page overview. */
interface RegistrationApi {
    @FormUrlEncoded
    @POST("/api/registration/rog-overview")
    fun rogOverview(@FieldMap params: Map<String, String>): Call<ROGOverviewModel>

    /** Registration page 2.1's fields with their labels, options and first visibility. */
    @GET("/api/registration/page2-1")
    fun page2x1(): Call<Reg2x1Page>

    /** Saves page 2.1's answers (field name to option key; several keys joined by commas). */
    @FormUrlEncoded
    @POST("/api/registration/page2-1")
    fun savePage2x1(@FieldMap params: Map<String, String>): Call<Void>

    /** Page 1: creates the account (signup_type, username: the email or mobile, password). */
    @FormUrlEncoded
    @POST("/api/registration/account")
    fun createAccount(@FieldMap params: Map<String, String>): Call<RegAccount>

    /** Page 2's last step: submits the registration of the account's reg_logger. */
    @FormUrlEncoded
    @POST("/api/registration/submit")
    fun submit(@FieldMap params: Map<String, String>): Call<RegResult>
}

/** A created account: its member, the session's access token and the registration's logger. */
data class RegAccount(
    @SerializedName("memberlogin") val memberlogin: String? = null,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("reg_logger") val regLogger: String? = null,
)

/** The server's answer to a submitted registration, as page 2's host takes it. */
data class RegResult(
    @SerializedName("is_rog") val isROG: String = "",
    @SerializedName("next_page") val nextPage: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("reg_logger") val regLogger: String = "",
    @SerializedName("memberlogin") val memberlogin: String = "",
    @SerializedName("show_family_detail") val showFamilyDetail: Boolean = false,
)

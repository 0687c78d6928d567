package forgotpassword

import com.google.gson.JsonObject
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend's forgot-password steps before the OTP: a guest token, then the OTP itself. */
interface ForgotPasswordApi {
    /** Answers {token}. */
    @GET("api/forgot-password/guest-token")
    suspend fun guestToken(): JsonObject

    /** Body: username (email or mobile), guest_token. 404 with short_code when no account has it. */
    @POST("api/forgot-password/send-otp")
    suspend fun sendOtp(@Body body: Map<String, String>): SendOtpResponseWithData
}
